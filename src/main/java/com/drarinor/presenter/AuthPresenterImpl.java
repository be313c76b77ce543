/*
 * Presenter for the authentication screen, sitting between an AuthenticationView and an
 * AuthenticationRequest. requestAuthentication sends the signed-in user's id to the request
 * object. Results come back through showAuthentication and finish, which forward to the view. The
 * user bean is read from the application once, in the constructor, and both requestAuthentication
 * and connect use that same object. connect opens the RongIM connection with the user's token and
 * registers the user's name, phone and avatar as the current RongIM user.
 */
package com.drarinor.presenter;

import android.content.Context;
import android.net.Uri;

import com.drarinor.CXYApplication;
import com.drarinor.bean.UserBean;
import com.drarinor.request.AuthRequester;
import com.drarinor.request.AuthenticationRequest;
import com.drarinor.util.RongImManager;
import com.drarinor.views.activities.AuthenticationView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Implementation of interface {@link AuthPresenter}.
 */

public class AuthPresenterImpl extends BasePresenter<AuthenticationView> implements AuthPresenter {
    /**
     * The overridden attachView stores the view in this field, and every forwarding method reads
     * it from here.
     */
    private AuthenticationView view;

    private AuthRequester model;

    private UserBean user;

    public AuthPresenterImpl(AuthenticationView view) {
        attachView(view);
        // The request object is given this presenter when it is constructed, after the view has
        // been attached.
        model = new AuthenticationRequest(this);
        user = CXYApplication.getInstance().getUserBean();
    }

    @Override
    public void attachView(AuthenticationView view) {
        this.view = view;
    }

    @Override
    public void requestAuthentication() {
        Map<String, String> map = new HashMap<>();
        // Only the user id is sent. If the application had no user bean at construction, this
        // throws NullPointerException.
        map.put("userId", user.getUserId());
        model.requestAuthentication(map);
    }

    @Override
    public void connect(Context context) {
        // Connects only when a client exists and reports DISCONNECTED. In any other status, such
        // as connected or connecting, the method does nothing.
        if (RongIM.getInstance() != null && RongIM.getInstance().getRongIMClient() != null) {
            if (RongIM.getInstance().getRongIMClient() != null &&
                    RongIM.getInstance().getRongIMClient().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED) {
                RongImManager.connect(context, user.getTokenId());
                // RongIM UserInfo takes (id, name, portrait), so the phone number serves as the
                // chat user id. The avatar URI is the HTTP host string concatenated directly with
                // the user's stored URL path.
                RongIM.getInstance().setCurrentUserInfo(new UserInfo(user.getUserTel(),
                        user.getUserName(), Uri.parse(com.drarinor.http.HttpClient.getHost() + user.getUserUrl())));
            }
        }
        else {
            // Reached when there is no RongIM instance or no client yet. It connects without any
            // status check and sets the same user info.
            RongImManager.connect(context, user.getTokenId());
            RongIM.getInstance().setCurrentUserInfo(new UserInfo(user.getUserTel(),
                    user.getUserName(), Uri.parse(com.drarinor.http.HttpClient.getHost() + user.getUserUrl())));
        }
    }

    @Override
    public void showAuthentication(String message) {
        view.showAuthentication(message);
    }

    @Override
    public void finish() {
        // Ends a request by hiding the view's loading indicator. No result is shown here.
        view.hideLoading();
    }
}
