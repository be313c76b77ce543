/*
 * Loads the paged list of rob-buy commodities for the signed-in user and passes each page to the
 * list screen. The constructor attaches the view, creates a RobBuyRequest that calls back into
 * this presenter, and reads the current user from the application singleton once.
 * requestRobBuyList sends the request, and showRobBuyListResult and finish hand the outcome to the
 * view.
 */
package com.drarinor.presenter.account;

import com.drarinor.CXYApplication;
import com.drarinor.bean.CommodityBean2;
import com.drarinor.bean.UserBean;
import com.drarinor.net.account.RobBuyRequest;
import com.drarinor.net.account.api.RobBuyApi;
import com.drarinor.presenter.BasePresenter;
import com.drarinor.presenter.account.contract.RobBuyContract;
import com.drarinor.views.activities.my.RobBuyListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RobBuyPresenter extends BasePresenter<RobBuyListView> implements RobBuyContract {
    public RobBuyPresenter(RobBuyListView view) {
        attachView(view);
        api = new RobBuyRequest(this);
        // The user is read only here, and requestRobBuyList reads its id directly, so a signed-in
        // user is a precondition at construction.
        userBean = CXYApplication.getInstance().getUserBean();
    }

    private UserBean userBean;
    private RobBuyListView view;
    private RobBuyApi api;

    @Override
    public void attachView(RobBuyListView view) {
        this.view = view;
    }

    @Override
    public void requestRobBuyList(int currentPage) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userBean.getUserId());
        // The page is sent as its decimal string; for example, page 3 becomes "3".
        params.put("page", String.valueOf(currentPage));
        api.requestRobBuyList(params);
    }

    @Override
    public void showRobBuyListResult(List<CommodityBean2> robSalesDetailBeanList) {
        view.showRobBuyList(robSalesDetailBeanList);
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
