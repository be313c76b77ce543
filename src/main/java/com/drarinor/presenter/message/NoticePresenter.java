/*
 * Presenter for the notice list. requestNoticeList sends the current user's id through a
 * NoticeListRequester, which calls back showNoticeList with the notices and finish to hide
 * loading.
 */
package com.drarinor.presenter.message;

import com.drarinor.CXYApplication;
import com.drarinor.bean.NoticeBean;
import com.drarinor.bean.UserBean;
import com.drarinor.presenter.BasePresenter;
import com.drarinor.presenter.social.NoticeListView;
import com.drarinor.request.message.NoticeListRequester;
import com.drarinor.request.message.social.NoticeListRequest;
import com.drarinor.views.activities.message.NoticeScreen;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticePresenter extends BasePresenter<NoticeScreen> implements NoticeListView {
    private NoticeScreen view;
    private NoticeListRequest repository;

    public NoticePresenter(NoticeScreen view) {
        attachView(view);
        repository = new NoticeListRequester(this);
    }

    @Override
    public void attachView(NoticeScreen view) {
        this.view = view;
    }

    @Override
    public void requestNoticeList() {
        // The user is read from the application at request time rather than kept in a field.
        UserBean userBean = CXYApplication.getInstance().getUserBean();
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", userBean.getUserId());
        // No loading is shown here, although finish still hides it when the request completes.
        repository.requestNoticeList(map);
    }

    @Override
    public void showNoticeList(List<NoticeBean> list) {
        view.showNoticeList(list);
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
