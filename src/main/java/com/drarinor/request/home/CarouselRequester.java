/*
 * Fetches home page data for a HomePresenter. Both request methods post their params to one
 * browse-show path via the inherited request. The overridden hooks pass each outcome to the
 * presenter, with error, failure and finish mapped one-to-one.
 */
package com.drarinor.request.home;

import com.alibaba.fastjson.JSON;
import com.drarinor.bean.HomeBean;
import com.drarinor.presenter.home.HomePresenter;
import com.drarinor.request.BaseRequest;
import com.drarinor.request.home.contract.CarouselRequest;
import com.drarinor.util.ApiUrls;

import java.util.Map;

public class CarouselRequester extends BaseRequest implements CarouselRequest {

    private HomePresenter view;

    public CarouselRequester(HomePresenter view) {
        this.view = view;
    }

    @Override
    public void requestCarouselFigure(Map<String, String> params) {
        request(ApiUrls.browseShowPath, params);
    }

    @Override
    public void requestBasic(Map<String, String> params) {
        request(ApiUrls.browseShowPath, params);
    }

    @Override
    protected void onSuccess(String result) {
        // Any exception from parsing the HomeBean or from showBasic is caught and dropped, so the
        // presenter hears nothing for that reply.
        try {
            HomeBean bean = JSON.parseObject(result, HomeBean.class);
            view.showBasic(bean);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onError() {
        view.error();
    }

    @Override
    protected void onFailure() {
        view.failure();
    }

    @Override
    protected void onFinish() {
        view.finish();
    }
}
