/*
 * Requests the special-session listing for a SpecialListPresenter, using the same
 * getSalesSearchForPath endpoint as SellListRequest but parsing the reply as one SpecialCarBean
 * object, not an array. Only onSuccess and onFinish are overridden here.
 */
package com.drarinor.net.market;

import com.alibaba.fastjson.JSON;
import com.drarinor.bean.SpecialCarBean;
import com.drarinor.request.BaseRequest;
import com.drarinor.net.market.api.SpecialListApi;
import com.drarinor.presenter.resource.SpecialListPresenter;
import com.drarinor.util.ApiUrls;

import java.util.Map;

public class SpecialListRequest extends BaseRequest implements SpecialListApi {
    private SpecialListPresenter view;

    public SpecialListRequest(SpecialListPresenter view) {
        this.view = view;
    }


    @Override
    public void requestSpecialList(Map<String, String> params) {
        request(ApiUrls.getSalesSearchForPath, params);
    }

    @Override
    protected void onSuccess(String responseMsg) {
        if (!responseMsg.equalsIgnoreCase("error")) {
            // Exceptions from parsing or from showSpecialList are caught and nothing follows.
            try {
                SpecialCarBean result = JSON.parseObject(responseMsg, SpecialCarBean.class);
                view.showSpecialList(result);
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected void onFinish() {
        view.finish();
    }
}
