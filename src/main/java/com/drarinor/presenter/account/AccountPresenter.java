/*
 * Turns account actions from the pay-password screen into network calls and routes their results
 * back to that screen. Each request method puts the user id into a fresh string map and hands it
 * to the AccountRequest created in attachView. That request object is given this presenter and
 * reports through the show and modify callbacks, which forward straight to the view. The callbacks
 * depend on the view reference that detachView clears.
 */
package com.drarinor.presenter.account;

import com.drarinor.bean.WalletBean;
import com.drarinor.net.account.AccountRequest;
import com.drarinor.net.account.api.AccountApi;
import com.drarinor.presenter.BasePresenter;
import com.drarinor.presenter.account.contract.AccountContract;
import com.drarinor.views.activities.my.PayPasswordView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AccountPresenter extends BasePresenter<PayPasswordView> implements AccountContract {
    /**
     * All setup runs through attachView, so the presenter can send requests as soon as it is
     * constructed.
     */
    public AccountPresenter(PayPasswordView view) {
        attachView(view);
    }

    private AccountApi api;
    private PayPasswordView view;

    @Override
    public void attachView(PayPasswordView view) {
        this.view = view;
        // A new AccountRequest is built on every attach, with this presenter as its callback
        // target, and it replaces any earlier one.
        api = new AccountRequest(this);
    }

    @Override
    public void requestAuthentication(String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        api.requestAuthentication(params);
    }

    @Override
    public void requestBalance(String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        api.requestBalance(params);
    }

    @Override
    public void modifyBackground(String userId, File file) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        // The file is passed beside the map; only the user id travels as a text parameter.
        api.modifyBackground(params, file);
    }

    @Override
    public void showAuthentication(String flag) {
        view.showAuthentication(flag);
    }

    @Override
    public void showBalance(WalletBean walletBean) {
        view.showBalance(walletBean);
    }

    @Override
    public void modifyResult(String result) {
        view.modifyResult(result);
    }

    @Override
    public void detachView() {
        view = null;
    }
}
