/*
 * Loads the guarantee list with a parameterless GET to guaranteeListPath and hands it to a
 * WarrantListPresenter. A body other than "error" (any case) is parsed as a JSON array of
 * GuaranteeBean; onFinish calls view.finish().
 */
package com.drarinor.net.market;

import com.alibaba.fastjson.JSON;
import com.drarinor.bean.GuaranteeBean;
import com.drarinor.request.BaseRequest;
import com.drarinor.net.market.api.WarrantListApi;
import com.drarinor.presenter.resource.WarrantListPresenter;
import com.drarinor.util.ApiUrls;

import java.util.List;

public class WarrantListRequest extends BaseRequest implements WarrantListApi {
    private WarrantListPresenter view;

    public WarrantListRequest(WarrantListPresenter view) {
        this.view = view;
    }


    @Override
    public void requestWarrantList() {
        // No parameter map is involved, unlike the other list requests, which go through
        // request(url, params).
        super.get(ApiUrls.guaranteeListPath);
    }

    @Override
    protected void onSuccess(String responseMsg) {
        if (!responseMsg.equalsIgnoreCase("error")) {
            List<GuaranteeBean> result = JSON.parseArray(responseMsg, GuaranteeBean.class);
            view.showWarrantList(result);
        }
    }

    @Override
    protected void onFinish() {
        view.finish();
    }
}
