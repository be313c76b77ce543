/*
 * Fetches the wanted-to-buy list from searchCarListRevisePath for a BuyListPresenter. Like
 * SellListRequest it keeps onFailure, which calls view.failure(), apart from onError, which calls
 * view.error(); onFinish calls view.finish().
 */
package com.drarinor.net.market;

import com.alibaba.fastjson.JSON;
import com.drarinor.bean.SearchCarDetailBean;
import com.drarinor.request.BaseRequest;
import com.drarinor.net.market.api.BuyListApi;
import com.drarinor.presenter.resource.BuyListPresenter;
import com.drarinor.util.ApiUrls;

import java.util.List;
import java.util.Map;

/**
 * 求购列表
 */
public class BuyListRequest extends BaseRequest implements BuyListApi {
    private BuyListPresenter view;

    public BuyListRequest(BuyListPresenter view) {
        this.view = view;
    }

    @Override
    public void requestBuyList(Map<String, String> params) {
        super.request(ApiUrls.searchCarListRevisePath, params);
    }

    @Override
    protected void onSuccess(String responseMsg) {
        // The body is parsed with no "error" check; any exception from parsing or from
        // view.showBuyList is caught and nothing follows, so the view gets neither a list nor an
        // error call for that response.
        try {
            List<SearchCarDetailBean> result = JSON.parseArray(responseMsg, SearchCarDetailBean.class);
            view.showBuyList(result);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onFailure() {
        view.failure();
    }

    @Override
    protected void onError() {
        view.error();
    }

    @Override
    protected void onFinish() {
        view.finish();
    }
}
