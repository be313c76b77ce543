/*
 * Posts the caller's parameters to the identity-information endpoint and hands the unparsed
 * success string to the presenter, then tells the presenter the request has ended.
 */
package com.drarinor.request;

import com.drarinor.presenter.AuthPresenterImpl;
import com.drarinor.util.ApiUrls;

import java.util.Map;

public class AuthenticationRequest extends BaseRequest implements AuthRequester {
    private AuthPresenterImpl view;

    public AuthenticationRequest(AuthPresenterImpl view) {
        this.view = view;
    }

    @Override
    public void requestAuthentication(Map<String, String> params) {
        // Non-null params means BaseRequest sends a POST.
        super.request(ApiUrls.identityInformationPath, params);
    }

    @Override
    protected void onSuccess(String msg) {
        view.showAuthentication(msg);
    }

    @Override
    protected void onFinish() {
        view.finish();
    }
}
