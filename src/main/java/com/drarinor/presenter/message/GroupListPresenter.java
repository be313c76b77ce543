/*
 * Presenter that loads the current user's group list. requestGroupList shows loading and sends the
 * userId through a GroupListRequester, which calls back showGroupList with the result and finish
 * to hide loading.
 */
package com.drarinor.presenter.message;

import com.drarinor.CXYApplication;
import com.drarinor.bean.GroupBean;
import com.drarinor.bean.UserBean;
import com.drarinor.presenter.BasePresenter;
import com.drarinor.request.message.GroupListRequester;
import com.drarinor.request.message.social.GroupListRequest;
import com.drarinor.views.activities.message.GroupListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupListPresenter extends BasePresenter<GroupListView> implements com.drarinor.presenter.social.GroupListView {
    private GroupListView view;
    private UserBean userBean;
    private GroupListRequest repository;

    public GroupListPresenter(GroupListView view) {
        attachView(view);
        repository = new GroupListRequester(this);
    }

    @Override
    public void attachView(GroupListView view) {
        this.view = view;
    }

    @Override
    public void requestGroupList() {
        // Loading is shown before the request is sent, so finish must follow to hide it.
        view.showLoading(0);

        // The user bean is refreshed from the application on every request and kept in the field.
        userBean = CXYApplication.getInstance().getUserBean();
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", userBean.getUserId());

        repository.requestGroupList(map);
    }

    @Override
    public void showGroupList(List<GroupBean> list) {
        view.showGroupList(list);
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
