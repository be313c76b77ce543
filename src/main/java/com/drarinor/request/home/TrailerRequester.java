/*
 * Requests the trailer list for a TrailerPresenter through the inherited request and forwards
 * finish to it. The reply is parsed as a JSON array of TrailerInfoBean before being shown.
 */
package com.drarinor.request.home;

import com.alibaba.fastjson.JSON;
import com.drarinor.bean.TrailerInfoBean;
import com.drarinor.presenter.home.TrailerPresenter;
import com.drarinor.request.BaseRequest;
import com.drarinor.request.home.contract.TrailerRequest;
import com.drarinor.util.ApiUrls;

import java.util.List;
import java.util.Map;

public class TrailerRequester extends BaseRequest implements TrailerRequest {

    private TrailerPresenter view;

    public TrailerRequester(TrailerPresenter view) {
        this.view = view;
    }

    @Override
    public void requestTrailerList(Map<String, String> params) {
        super.request(ApiUrls.getUserTrailerListPath, params);
    }

    @Override
    protected void onSuccess(String result) {
        // An "error" reply, matched ignoring case, is skipped; any other reply is read as a JSON
        // array.
        if (!result.equalsIgnoreCase("error")) {
            List<TrailerInfoBean> list = JSON.parseArray(result, TrailerInfoBean.class);
            view.showTrailerList(list);
        }
    }

    @Override
    protected void onFinish() {
        view.finish();
    }
}
