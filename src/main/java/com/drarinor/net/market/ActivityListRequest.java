/*
 * Fetches the activity commodity list from getCommodityListPath and passes it to an
 * ActivityListView. A body of "error" in any case is ignored; any other body is parsed as a JSON
 * array of CommodityBean. onFailure and onFinish forward to view.error() and view.finish().
 */
package com.drarinor.net.market;

import com.alibaba.fastjson.JSON;
import com.drarinor.bean.CommodityBean;
import com.drarinor.request.BaseRequest;
import com.drarinor.net.market.api.ActivityListApi;
import com.drarinor.presenter.contract.ActivityListView;
import com.drarinor.util.ApiUrls;

import java.util.List;
import java.util.Map;

public class ActivityListRequest extends BaseRequest implements ActivityListApi {
    private ActivityListView view;

    public ActivityListRequest(ActivityListView view) {
        this.view = view;
    }

    @Override
    public void requestActivityList(Map<String, String> params) {
        super.request(ApiUrls.getCommodityListPath, params);
    }

    @Override
    protected void onSuccess(String responseMsg) {
        if (!responseMsg.equalsIgnoreCase("error")) {
            // Parse errors are not caught here, so a malformed body throws out of onSuccess.
            List<CommodityBean> result = JSON.parseArray(responseMsg, CommodityBean.class);
            view.showActivityListResult(result);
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
