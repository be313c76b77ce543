/*
 * Posts search parameters to the guidance car-series list endpoint and passes the reply, parsed as
 * CarSeriesBean objects, to the presenter.
 */
package com.drarinor.request.api;

import com.alibaba.fastjson.JSON;
import com.drarinor.bean.CarSeriesBean;
import com.drarinor.request.BaseRequest;
import com.drarinor.request.api.contract.PriceSearchRequest;
import com.drarinor.util.ApiUrls;

import java.util.List;
import java.util.Map;

public class SearchPriceRequest extends BaseRequest implements PriceSearchRequest{
    private com.drarinor.presenter.friend.SearchPricePresenter view;

    public SearchPriceRequest(com.drarinor.presenter.friend.SearchPricePresenter view) {
        this.view = view;
    }

    @Override
    public void requestSearchPrice(Map<String,String> params) {
        super.request(ApiUrls.getGuidanceCarSeriesListPath, params);
    }

    @Override
    protected void onSuccess(String msg) {
        // When the reply's data is null, CallbackHandler passes msg instead; this second test
        // keeps a msg of SUCCESS, in any case, from being parsed as a list, so such a reply shows
        // nothing.
        if (!msg.equalsIgnoreCase("error") && !msg.equalsIgnoreCase("SUCCESS")){
            List<CarSeriesBean> searchPriceResult=JSON.parseArray(msg,CarSeriesBean.class);
            view.showSearchPriceResult(searchPriceResult);
        }
    }

    @Override
    protected void onFinish() {
        view.finish();
    }
}
