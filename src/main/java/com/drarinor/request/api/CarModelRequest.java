/*
 * Posts the given parameters to the car-series type endpoint, parses the reply payload as a list
 * of CarBean and hands it to the presenter, then reports the end through finish.
 */
package com.drarinor.request.api;

import com.alibaba.fastjson.JSON;
import com.drarinor.bean.CarBean;
import com.drarinor.presenter.friend.CarModelListPresenter;
import com.drarinor.request.BaseRequest;
import com.drarinor.util.ApiUrls;

import java.util.List;
import java.util.Map;

public class CarModelRequest extends BaseRequest implements com.drarinor.request.api.contract.CarModelRequest {
    private CarModelListPresenter view;

    public CarModelRequest(CarModelListPresenter view) {
        this.view = view;
    }

    @Override
    public void requestCarModelList(Map<String,String> params) {
        // The params decide the method: a null map here would send a GET instead of a POST.
        super.request(ApiUrls.getCarSeriesTypePath,params);
    }

    @Override
    protected void onSuccess(String msg) {
        if (!msg.equalsIgnoreCase("error")) {
            // The payload must be JSON array text for fastjson to build the list.
            List<CarBean> car = JSON.parseArray(msg, CarBean.class);
            view.showCarModelList(car);
        }
    }

    @Override
    protected void onFinish() {
        view.finish();
    }
}
