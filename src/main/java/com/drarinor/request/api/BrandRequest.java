/*
 * Loads brands and car series through one instance, tagging each call's parameters with a flag so
 * onFlagSuccess can parse the reply as a BrandBean or CarSeriesBean2 list for the presenter. A
 * network failure is passed on through view.failure, and the end of a request through view.finish.
 */
package com.drarinor.request.api;

import com.alibaba.fastjson.JSON;
import com.drarinor.bean.BrandBean;
import com.drarinor.bean.CarSeriesBean2;
import com.drarinor.presenter.friend.BrandPresenter;
import com.drarinor.request.BaseRequest;
import com.drarinor.util.ApiUrls;

import java.util.List;
import java.util.Map;

public class BrandRequest extends BaseRequest implements com.drarinor.request.api.contract.BrandRequest {
    private final String brandFlag="brand";
    private final String carSeriesFlag="car_series";
    private BrandPresenter view;

    public BrandRequest(BrandPresenter view) {
        this.view = view;
    }

    @Override
    public void requestBrandList(Map<String,String> params) {
        // Mutates the caller's map, so it must be non-null and mutable; a flag key already present
        // is replaced.
        params.put("flag", brandFlag);
        super.request(ApiUrls.brandListPath, params);
    }

    @Override
    public void requestCarSeriesList(Map<String,String> params) {
        params.put("flag", carSeriesFlag);
        super.request(ApiUrls.getCarSeriesListPath, params);
    }

    @Override
    protected void onFlagSuccess(String msg,String flag){
        if (!msg.equalsIgnoreCase("error")) {
            // Matching ignores case; replies with any other flag are dropped without calling the
            // presenter.
            if (flag.equalsIgnoreCase(brandFlag)) {
                List<BrandBean> brand = JSON.parseArray(msg, BrandBean.class);
                view.showBrandList(brand);
            } else if (flag.equalsIgnoreCase(carSeriesFlag)) {
                List<CarSeriesBean2> carSeries = JSON.parseArray(msg, CarSeriesBean2.class);
                view.showCarSeriesList(carSeries);
            }
        }
    }

    @Override
    protected void onFailure(){
        view.failure();
    }
    @Override
    protected void onFinish() {
        view.finish();
    }
}
