/*
 * Presenter for a group's detail screen with three actions: loading detail, inviting a member by
 * phone number, and leaving the group. All three go through a GroupDetailRequester that calls back
 * into this class. Each request shows loading and builds its own parameter map, with the current
 * user's id read fresh from the application. Each result is forwarded to the matching view method,
 * and finish hides loading.
 */
package com.drarinor.presenter.message;

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.GroupDetailBean;
import com.drarinor.bean.UserBean;
import com.drarinor.presenter.BasePresenter;
import com.drarinor.request.message.GroupDetailRequester;
import com.drarinor.request.message.social.GroupDetailRequest;
import com.drarinor.views.activities.message.GroupDetailView;

import java.util.HashMap;
import java.util.Map;

public class GroupDetailPresenter extends BasePresenter<GroupDetailView> implements com.drarinor.presenter.social.GroupDetailView {
    private GroupDetailView view;
    private GroupDetailRequest repository;

    public GroupDetailPresenter(GroupDetailView view) {
        attachView(view);
        repository = new GroupDetailRequester(this);
    }

    @Override
    public void attachView(GroupDetailView view) {
        this.view = view;
    }

    @Override
    public void requestGroupDetail(String groupId) {
        // 0 is passed here, where invite and exit pass a message resource.
        view.showLoading(0);

        UserBean userBean = CXYApplication.getInstance().getUserBean();
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", userBean.getUserId());
        map.put("groupId", groupId);
        repository.requestGroupDetail(map);
    }

    @Override
    public void requestInvite(String groupId, String tel) {
        // The inviting message resource is shown while the invite is in flight.
        view.showLoading(R.string.inviting);

        UserBean userBean = CXYApplication.getInstance().getUserBean();
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", userBean.getUserId());
        map.put("groupId", groupId);
        // The invitee is identified by phone number alongside the group id.
        map.put("tel", tel);
        repository.requestInvite(map);
    }

    @Override
    public void requestExit(String groupId) {
        view.showLoading(R.string.exiting);

        UserBean userBean = CXYApplication.getInstance().getUserBean();
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", userBean.getUserId());
        map.put("groupId", groupId);
        repository.requestExit(map);
    }

    @Override
    public void showGroupDetail(GroupDetailBean detailBean) {
        // The view receives the group detail through its showBasic method.
        view.showBasic(detailBean);
    }

    @Override
    public void showExitResult(String info) {
        view.showExitResult(info);
    }

    @Override
    public void showInviteResult(String info) {
        view.showInviteResult(info);
    }

    @Override
    public void finish() {
        view.hideLoading();
    }

    @Override
    public void detachView() {
        this.view = null;
    }
}
