/*
 * Screen callbacks for a modify result, wallet data and an authentication result, on top of
 * LoadingView's loading hooks.
 */
package com.drarinor.views.activities.my;

import com.drarinor.bean.WalletBean;
import com.drarinor.views.LoadingView;

public interface PayPasswordView extends LoadingView {

    void modifyResult(String result);

    void showBalance(WalletBean result);

    void showAuthentication(String result);
}
