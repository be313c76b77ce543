/*
 * Requests the detail of one car series with the caller's parameters and hands the reply, parsed
 * as a single CarSeriesDetailBean, to the presenter; the end of the request is reported through
 * finish.
 */
package com.drarinor.request.api;

import com.alibaba.fastjson.JSON;
import com.drarinor.bean.CarSeriesDetailBean;
import com.drarinor.presenter.friend.CarSeriesDetailPresenter;
import com.drarinor.request.BaseRequest;
import com.drarinor.request.api.contract.SeriesDetailRequest;
import com.drarinor.util.ApiUrls;

import java.util.Map;

public class CarSeriesDetailRequest extends BaseRequest  implements SeriesDetailRequest{
    private CarSeriesDetailPresenter view;

    public CarSeriesDetailRequest(CarSeriesDetailPresenter view) {
        this.view = view;
    }

    @Override
    public void requestCarSeriesDetail(Map<String,String> params) {
        // A null map makes this a GET, and a non-null one a POST.
        super.request(ApiUrls.getCarSeriesDetailPath, params);
    }

    @Override
    protected void onSuccess(String msg) {
        if (!msg.equalsIgnoreCase("error")) {
            // parseObject expects a JSON object; when the server sends data as null,
            // CallbackHandler passes msg instead, and that text is what gets parsed here.
            CarSeriesDetailBean carSeriesBeen = JSON.parseObject(msg, CarSeriesDetailBean.class);
            view.showCarSeriesDetail(carSeriesBeen);
        }
    }

    @Override
    protected void onFinish() {
        view.finish();
    }
}
