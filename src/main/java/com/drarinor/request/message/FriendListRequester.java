/*
 * Requests a friend list for a FriendPresenter through the inherited request, parses the reply
 * into FriendBean items and forwards finish.
 */
package com.drarinor.request.message;

import com.alibaba.fastjson.JSON;
import com.drarinor.bean.FriendBean;
import com.drarinor.presenter.message.FriendPresenter;
import com.drarinor.request.BaseRequest;
import com.drarinor.request.message.social.FriendListRequest;
import com.drarinor.util.ApiUrls;

import java.util.List;
import java.util.Map;

public class FriendListRequester extends BaseRequest implements FriendListRequest {

    private FriendPresenter view;

    public FriendListRequester(FriendPresenter view) {
        this.view = view;
    }

    @Override
    public void requestFriendList(Map<String, String> params) {
        super.request(ApiUrls.getUserFriendsListPath, params);
    }

    @Override
    protected void onSuccess(String result) {
        // Exceptions from parsing or from showFriendList are caught and ignored, so a malformed
        // reply produces no view call.
        try {
            // An "error" reply, in any case, is reported as showFriendList(null), so the presenter
            // must treat null as no list.
            if (result.equalsIgnoreCase("error")) {
                view.showFriendList(null);
            } else {
                List<FriendBean> list = JSON.parseArray(result, FriendBean.class);
                view.showFriendList(list);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onFinish() {
        view.finish();
    }
}
