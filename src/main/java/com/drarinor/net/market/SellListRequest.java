/*
 * Searches sales listings at getSalesSearchForPath and shows them through a SellListPresenter.
 * Bodies other than "error" (any case) are parsed as a JSON array of SalesDetailBean; onError,
 * onFailure and onFinish map to view.error(), view.failure() and view.finish().
 */
package com.drarinor.net.market;

import com.alibaba.fastjson.JSON;
import com.drarinor.bean.SalesDetailBean;
import com.drarinor.request.BaseRequest;
import com.drarinor.net.market.api.SellListApi;
import com.drarinor.presenter.resource.SellListPresenter;
import com.drarinor.util.ApiUrls;

import java.util.List;
import java.util.Map;

/**
 * 出售列表
 */
public class SellListRequest extends BaseRequest implements SellListApi {
    private SellListPresenter view;

    public SellListRequest(SellListPresenter view) {
        this.view = view;
    }

    @Override
    public void requestSellList(Map<String, String> params) {
        request(ApiUrls.getSalesSearchForPath, params);
    }

    @Override
    protected void onSuccess(String responseMsg) {
        if (!responseMsg.equalsIgnoreCase("error")) {
            // Any exception from parsing or from view.showList is caught with no further action,
            // so a bad body leaves the view with neither a list nor an error call.
            try {
                List<SalesDetailBean> result = JSON.parseArray(responseMsg, SalesDetailBean.class);
                view.showList(result);
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected void onError() {
        view.error();
    }

    @Override
    protected void onFailure() {
        view.failure();
    }

    @Override
    protected void onFinish() {
        view.finish();
    }
}
