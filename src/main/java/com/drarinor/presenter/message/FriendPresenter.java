/*
 * Presenter for the friend list that prefers a cached list from DataManager. It goes to the
 * network only when the cache is empty or a pull refresh forces it. Network results arrive through
 * showFriendList and finish, which the FriendListRequester built with this presenter calls back.
 */
package com.drarinor.presenter.message;

import com.drarinor.CXYApplication;
import com.drarinor.bean.FriendBean;
import com.drarinor.bean.UserBean;
import com.drarinor.presenter.BasePresenter;
import com.drarinor.request.message.FriendListRequester;
import com.drarinor.request.message.social.FriendListRequest;
import com.drarinor.util.DataManager;
import com.drarinor.views.fragments.message.FriendListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendPresenter extends BasePresenter<FriendListView> implements com.drarinor.presenter.social.FriendListView {
    private FriendListView view;
    private UserBean userBean;
    private FriendListRequest repository;

    public FriendPresenter(FriendListView view) {
        attachView(view);
        repository = new FriendListRequester(this);
    }

    @Override
    public void attachView(FriendListView view) {
        this.view = view;
    }

    @Override
    public void requestFriendList(boolean is_pull_refresh) {
        // The user bean is fetched on every request, so the userId sent reflects the current user.
        userBean = CXYApplication.getInstance().getUserBean();

        List<FriendBean> list = null;
        // A pull refresh leaves list null, which skips the cache so the network branch below runs.
        if (!is_pull_refresh) {
            list = DataManager.getInstance().getFriendList();
        }
        if (list == null || list.size() == 0) {
            Map<String, String> map = new HashMap<>();
            map.put("userId", userBean.getUserId());
            repository.requestFriendList(map);
        } else {
            // Cached data is shown directly and loading is hidden here, because no request is sent
            // and so finish will not be called.
            view.showFriendList(list);
            view.hideLoading();
        }
    }

    @Override
    public void showFriendList(List<FriendBean> list) {
        view.showFriendList(list);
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
