/*
 * Requests pages of special cars filtered by status and, optionally, by car series type, then
 * passes the result to the special list screen. The constructor attaches the view, creates a
 * SpecialListRequest that calls back into this presenter, and captures the user once. Results
 * arrive as one SpecialCarBean through showSpecialList, and finish hides loading.
 */
package com.drarinor.presenter.resource;

import com.drarinor.CXYApplication;
import com.drarinor.bean.SpecialCarBean;
import com.drarinor.bean.UserBean;
import com.drarinor.net.market.SpecialListRequest;
import com.drarinor.net.market.api.SpecialListApi;
import com.drarinor.presenter.BasePresenter;
import com.drarinor.util.StringUtils;
import com.drarinor.views.activities.resource.activities.SpecialListView;

import java.util.HashMap;
import java.util.Map;

public class SpecialListPresenter extends BasePresenter<SpecialListView> implements com.drarinor.presenter.contract.SpecialListView {
    public SpecialListPresenter(SpecialListView view) {
        attachView(view);
        api = new SpecialListRequest(this);
        userBean = CXYApplication.getInstance().getUserBean();
    }

    private SpecialListView view;
    private SpecialListApi api;
    private UserBean userBean;

    @Override
    public void attachView(SpecialListView view) {
        this.view = view;
    }

    @Override
    public void requestSpecialList(String status, String carSeriesType, int currentPage) {
        Map<String, String> params = new HashMap<>();
        // The user captured at construction must be present, because its id is read directly here.
        params.put("userId", userBean.getUserId());
        params.put("status", status);
        // An empty series type leaves the key out entirely, while status is always sent, even when
        // empty.
        if (!StringUtils.isEmpty(carSeriesType)) params.put("carSeriesType", carSeriesType);
        params.put("page", String.valueOf(currentPage));
        api.requestSpecialList(params);
    }

    @Override
    public void showSpecialList(SpecialCarBean specialCarBean) {
        view.showSpecialList(specialCarBean);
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
