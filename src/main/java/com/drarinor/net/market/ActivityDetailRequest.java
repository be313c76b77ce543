/*
 * Fetches one commodity's activity details from getCommodityPath and delivers them to an
 * ActivityDetailView. onSuccess parses the body as a CommodityBean3 and shows it, sending a JSON
 * parse failure to view.error() just as onFailure does; onFinish calls view.finish().
 */
package com.drarinor.net.market;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.drarinor.bean.CommodityBean3;
import com.drarinor.request.BaseRequest;
import com.drarinor.net.market.api.ActivityDetailApi;
import com.drarinor.presenter.contract.ActivityDetailView;
import com.drarinor.util.ApiUrls;

import java.util.Map;

/**
 * 活动详情界面网络请求类
 */
public class ActivityDetailRequest extends BaseRequest implements ActivityDetailApi {
    private ActivityDetailView view;

    public ActivityDetailRequest(ActivityDetailView view) {
        this.view = view;
    }

    @Override
    public void requestActivityDetail(Map<String, String> params) {
        super.request(ApiUrls.getCommodityPath, params);
    }

    @Override
    protected void onSuccess(String responseMsg) {
        CommodityBean3 result;
        try {
            result = JSON.parseObject(responseMsg, CommodityBean3.class);
        } catch (JSONException e) {
            view.error();
            // The return is needed because result is unassigned on this path, so
            // showActivityDetailResult must not run.
            return;
        }
        view.showActivityDetailResult(result);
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
