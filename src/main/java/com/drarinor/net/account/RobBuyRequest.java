/*
 * Requests the user's commodity list from getUserCommodityListPath and hands it to a
 * RobBuyContract view. onSuccess parses the body as a JSON array of CommodityBean2, onFailure
 * calls view.error(), and onFinish calls view.finish().
 */
package com.drarinor.net.account;

import com.alibaba.fastjson.JSON;
import com.drarinor.bean.CommodityBean2;
import com.drarinor.request.BaseRequest;
import com.drarinor.net.account.api.RobBuyApi;
import com.drarinor.presenter.account.contract.RobBuyContract;
import com.drarinor.util.ApiUrls;

import java.util.List;
import java.util.Map;

public class RobBuyRequest extends BaseRequest implements RobBuyApi {
    private RobBuyContract view;

    public RobBuyRequest(RobBuyContract view) {
        this.view = view;
    }

    @Override
    public void requestRobBuyList(Map<String, String> params) {
        super.request(ApiUrls.getUserCommodityListPath, params);
    }

    @Override
    protected void onSuccess(String responseMsg) {
        // A body equal to "error", ignoring case, is skipped and the view gets no list; parse
        // errors are not caught here.
        if (!responseMsg.equalsIgnoreCase("error")) {
            List<CommodityBean2> result = JSON.parseArray(responseMsg, CommodityBean2.class);
            view.showRobBuyListResult(result);
        }
    }

    @Override
    protected void onFailure() {
        view.error();
    }

    @Override
    protected void onFinish() {
        view.finish();
    }
}
