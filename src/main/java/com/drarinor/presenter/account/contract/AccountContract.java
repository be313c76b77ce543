/*
 * Declares account requests keyed by user id, plus callbacks that deliver the authentication flag,
 * the background-change result and the wallet balance.
 */
package com.drarinor.presenter.account.contract;

import com.drarinor.bean.WalletBean;

import java.io.File;

public interface AccountContract {

    void requestAuthentication(String userId);

    void modifyBackground(String userId, File file);

    void showAuthentication(String flag);

    void modifyResult(String result);

    void requestBalance(String userId);

    void showBalance(WalletBean walletBean);
}
