/*
 * Requests pages of activity commodities and passes each result list to the activity list screen.
 * The constructor attaches the view, builds an ActivityListRequest that calls back into this
 * presenter, and reads the current user once. Each requestActivityList call sends one page;
 * answers arrive through showActivityListResult and finish, and finish hides the loading
 * indicator.
 */
package com.drarinor.presenter.resource;

import com.drarinor.CXYApplication;
import com.drarinor.bean.CommodityBean;
import com.drarinor.bean.UserBean;
import com.drarinor.net.market.ActivityListRequest;
import com.drarinor.net.market.api.ActivityListApi;
import com.drarinor.presenter.BasePresenter;
import com.drarinor.views.activities.resource.activities.ActivityListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityListPresenter extends BasePresenter<ActivityListView> implements com.drarinor.presenter.contract.ActivityListView {
    public ActivityListPresenter(ActivityListView view) {
        attachView(view);
        api = new ActivityListRequest(this);
        userBean = CXYApplication.getInstance().getUserBean();
    }

    private ActivityListView view;
    private ActivityListApi api;
    private UserBean userBean;

    @Override
    public void attachView(ActivityListView view) {
        this.view = view;
    }

    @Override
    public void requestActivityList(int currentPage) {
        Map<String, String> params = new HashMap<>();
        // With no user, the userId key is omitted and only the page is sent; for example, page 2
        // yields just {page=2}.
        if (userBean != null) params.put("userId", userBean.getUserId());
        params.put("page", String.valueOf(currentPage));
        api.requestActivityList(params);
    }

    @Override
    public void showActivityListResult(List<CommodityBean> activityDetailBeanList) {
        view.showActivityListResult(activityDetailBeanList);
    }

    @Override
    public void finish() {
        view.hideLoading();
    }

    @Override
    public void detachView() {
        view = null;
    }
}
