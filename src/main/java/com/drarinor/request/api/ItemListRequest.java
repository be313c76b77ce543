/*
 * Fetches the car specification list with a GET, since no parameters are passed, parses the reply
 * as CarSpecificationBean objects and gives them to the presenter.
 */
package com.drarinor.request.api;

import com.alibaba.fastjson.JSON;
import com.drarinor.bean.CarSpecificationBean;
import com.drarinor.presenter.friend.BasicListPresenter;
import com.drarinor.request.BaseRequest;
import com.drarinor.request.api.contract.ListRequest;
import com.drarinor.util.ApiUrls;

import java.util.List;

public class ItemListRequest extends BaseRequest implements ListRequest {
    private BasicListPresenter view;

    public ItemListRequest(BasicListPresenter view) {
        this.view = view;
    }

    @Override
    public void requestList() {
        // get passes null params to request, which then chooses HttpClient.get.
        super.get(ApiUrls.specificationListPath);
    }

    @Override
    protected void onSuccess(String msg) {
        if (!msg.equalsIgnoreCase("error")) {
            // Expects a JSON array; an empty array gives an empty list, which is still passed on
            // to showList.
            List<CarSpecificationBean> carSpecification = JSON.parseArray(msg, CarSpecificationBean.class);
            view.showList(carSpecification);
        }
    }

    @Override
    protected void onFinish() {
        view.finish();
    }
}
