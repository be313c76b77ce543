/*
 * Posts the given parameters to the car-series URL list endpoint and parses a successful reply as
 * a single CarSeriesBean3 object, not a list, before passing it to the presenter.
 */
package com.drarinor.request.api;

import com.alibaba.fastjson.JSON;
import com.drarinor.bean.CarSeriesBean3;
import com.drarinor.presenter.friend.CarModelCategoryPresenter;
import com.drarinor.request.BaseRequest;
import com.drarinor.request.api.contract.ModelCategoryRequest;
import com.drarinor.util.ApiUrls;

import java.util.Map;

public class CarModelCategoryRequest extends BaseRequest implements ModelCategoryRequest{
    private CarModelCategoryPresenter view;

    public CarModelCategoryRequest(CarModelCategoryPresenter view) {
        this.view = view;
    }

    @Override
    public void requestCarModelCategory(Map<String,String> params) {
        super.request(ApiUrls.getCarSeriesUrlListPath, params);
    }

    @Override
    protected void onSuccess(String msg) {
        // Skips parsing when the payload is the text error; anything else has to be a JSON object,
        // or fastjson throws.
        if (!msg.equalsIgnoreCase("error")){
            CarSeriesBean3 carSeriesBeen=JSON.parseObject(msg,CarSeriesBean3.class);
            view.showCarModelCategory(carSeriesBeen);
        }
    }
    @Override
    protected void onFinish() {
        view.finish();
    }
}
