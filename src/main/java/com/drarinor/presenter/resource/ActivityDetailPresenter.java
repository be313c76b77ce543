/*
 * Fetches the detail of one activity commodity and shows it on the detail screen.
 * requestActivityDetail turns the loading indicator on, builds the parameter map and calls the
 * ActivityDetailRequest created in the constructor. The result comes back through
 * showActivityDetailResult, and finish hides the loading indicator. The user is captured once at
 * construction and may be absent.
 */
package com.drarinor.presenter.resource;

import com.drarinor.CXYApplication;
import com.drarinor.bean.CommodityBean3;
import com.drarinor.bean.UserBean;
import com.drarinor.net.market.ActivityDetailRequest;
import com.drarinor.net.market.api.ActivityDetailApi;
import com.drarinor.presenter.BasePresenter;
import com.drarinor.views.activities.resource.activities.ActivityDetailView;

import java.util.HashMap;
import java.util.Map;

public class ActivityDetailPresenter extends BasePresenter<ActivityDetailView> implements com.drarinor.presenter.contract.ActivityDetailView {
    public ActivityDetailPresenter(ActivityDetailView view) {
        attachView(view);
        api = new ActivityDetailRequest(this);
        userBean = CXYApplication.getInstance().getUserBean();
    }

    private ActivityDetailView view;
    private ActivityDetailApi api;
    private UserBean userBean;

    @Override
    public void attachView(ActivityDetailView view) {
        this.view = view;
    }

    @Override
    public void requestActivityDetail(String commodityId) {
        // Loading starts before the request goes out, and finish later hides it.
        view.showLoading(0);
        Map<String, String> params = new HashMap<>();
        // Without a captured user, the request is still sent, just with no userId entry.
        if (userBean != null) params.put("userId", userBean.getUserId());
        params.put("commodityId", commodityId);
        api.requestActivityDetail(params);
    }

    @Override
    public void showActivityDetailResult(CommodityBean3 activityDetailBean) {
        view.showActivityDetail(activityDetailBean);
    }

    @Override
    public void finish() {
        view.hideLoading();
    }

    @Override
    public void detachView() {
        // Unlike the other presenters here, this one also runs the base class's detach before it
        // drops its own view reference.
        super.detachView();
        view = null;
    }
}
