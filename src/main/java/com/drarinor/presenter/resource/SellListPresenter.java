/*
 * Loads a filtered, paged list of sales listings for the sell-list fragment. requestSellList takes
 * seven positional strings: page, brand, specification, user types, text, city and area. It turns
 * empty ones after the page into empty strings and sends them through the SellListRequest created
 * in the constructor. Answers arrive through showList and finish.
 */
package com.drarinor.presenter.resource;

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.SalesDetailBean;
import com.drarinor.bean.UserBean;
import com.drarinor.net.market.SellListRequest;
import com.drarinor.net.market.api.SellListApi;
import com.drarinor.presenter.BasePresenter;
import com.drarinor.util.StringUtils;
import com.drarinor.views.fragments.resource.SellListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SellListPresenter extends BasePresenter<SellListView> implements com.drarinor.presenter.contract.SellListView{
    public SellListPresenter(SellListView view) {
        attachView(view);
        api=new SellListRequest(this);
        userBean= CXYApplication.getInstance().getUserBean();
    }
    private SellListView view;
    private SellListApi api;
    private UserBean userBean;

    @Override
    public void attachView(SellListView view) {
        this.view=view;
    }

    @Override
    public void requestSellList(String... args) {
        // When no user was captured at construction, the call returns at once and nothing is sent.
        if (userBean==null) return;
        Map<String, String> params=new HashMap<>();
        params.put("userId",userBean.getUserId());
        params.put("page",args[0]);
        params.put("brandId",StringUtils.isEmpty(args[1])?"":args[1]);
        params.put("specificationId",StringUtils.isEmpty(args[2])?"":args[2]);
        params.put("userTypeIdList",StringUtils.isEmpty(args[3])?"":args[3]);
        params.put("text",StringUtils.isEmpty(args[4])?"":args[4]);
        params.put("city",StringUtils.isEmpty(args[5])?"":args[5]);
        String area = args[6];
        // An empty area and the localized "unlimited" value, compared ignoring case, both become
        // an empty area string; any other area is sent unchanged.
        if (StringUtils.isEmpty(area)) {
            params.put("area", "");
        } else if (area.equalsIgnoreCase(CXYApplication.getInstance().getString(R.string.unlimited))) {
            params.put("area", "");
        } else params.put("area", area);
        api.requestSellList(params);
    }

    @Override
    public void showList(List<SalesDetailBean> salesDetailBeans) {
        // Both null and zero-size results show the empty view, and showList is still called
        // afterwards in every case, including with null.
        if (salesDetailBeans==null||salesDetailBeans.size()==0) view.showEmptyView();
        view.showList(salesDetailBeans);
    }

    @Override
    public void finish() {
        view.hideLoading();
    }

    @Override
    public void detachView() {
        view=null;
    }
}
