/*
 * Requests comparison details for a ContrastPresenter by sending params to the compared path
 * through the inherited request. A reply is parsed as a single ComparedDetailBean and shown, and
 * finish is forwarded to the presenter.
 */
package com.drarinor.request.home;

import com.alibaba.fastjson.JSON;
import com.drarinor.bean.ComparedDetailBean;
import com.drarinor.presenter.home.ContrastPresenter;
import com.drarinor.request.BaseRequest;
import com.drarinor.request.home.contract.ContrastRequest;
import com.drarinor.util.ApiUrls;

import java.util.Map;

public class ContrastRequester extends BaseRequest implements ContrastRequest {

    private ContrastPresenter view;

    public ContrastRequester(ContrastPresenter view) {
        this.view = view;
    }

    @Override
    public void requestContrastList(Map<String, String> params) {
        super.request(ApiUrls.getComparedPath, params);
    }

    @Override
    protected void onSuccess(String result) {
        // A reply of "error" in any letter case is skipped, so showContrastList is not called for
        // it.
        if (!result.equalsIgnoreCase("error")) {
            ComparedDetailBean bean = JSON.parseObject(result, ComparedDetailBean.class);
            view.showContrastList(bean);
        }
    }

    @Override
    protected void onFinish() {
        view.finish();
    }
}
