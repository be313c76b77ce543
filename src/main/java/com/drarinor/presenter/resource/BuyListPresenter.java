/*
 * Loads a filtered, paged list of buy requests and hands it to the buy-list fragment.
 * requestBuyList reads five positional strings that fill page, brand, specification, city and
 * area. It turns empty optional values into empty strings and sends them through the
 * BuyListRequest made in the constructor. Answers return via showBuyList and finish.
 */
package com.drarinor.presenter.resource;

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.SearchCarDetailBean;
import com.drarinor.bean.UserBean;
import com.drarinor.net.market.BuyListRequest;
import com.drarinor.net.market.api.BuyListApi;
import com.drarinor.presenter.BasePresenter;
import com.drarinor.util.StringUtils;
import com.drarinor.views.fragments.resource.BuyListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuyListPresenter extends BasePresenter<BuyListView> implements com.drarinor.presenter.contract.BuyListView {
    public BuyListPresenter(BuyListView view) {
        attachView(view);
        api = new BuyListRequest(this);
        userBean = CXYApplication.getInstance().getUserBean();
    }

    private BuyListView view;
    private BuyListApi api;
    private UserBean userBean;

    @Override
    public void attachView(BuyListView view) {
        this.view = view;
    }

    @Override
    public void requestBuyList(String... args) {
        // Loading starts for every request and stays until finish is called.
        view.showLoading(0);
        Map<String, String> params = new HashMap<>();
        params.put("userId", userBean.getUserId());
        params.put("page", args[0]);
        params.put("brandId", StringUtils.isEmpty(args[1]) ? "" : args[1]);
        params.put("specificationId", StringUtils.isEmpty(args[2]) ? "" : args[2]);
        params.put("city", StringUtils.isEmpty(args[3]) ? "" : args[3]);
        String area = args[4];
        // An empty area, or one equal to the localized "unlimited" string ignoring case, is sent
        // as an empty string; any other value is sent as given.
        if (StringUtils.isEmpty(area)) {
            params.put("area", "");
        } else if (!area.equalsIgnoreCase(CXYApplication.getInstance().getString(R.string.unlimited))) {
            params.put("area", area);
        } else params.put("area", "");
        api.requestBuyList(params);
    }

    @Override
    public void showBuyList(List<SearchCarDetailBean> searchCarDetailBeanList) {
        // A null list shows the empty view, and showBuyList is still called afterwards with that
        // null. An empty non-null list does not trigger the empty view.
        if (searchCarDetailBeanList == null) view.showEmptyView();
        view.showBuyList(searchCarDetailBeanList);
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
