/*
 * Posts search parameters to the complete sales list endpoint, parses the reply into
 * CarSeriesInfoBean objects and hands them to the presenter; the end of the request is reported
 * through finish.
 */
package com.drarinor.request.api;

import com.alibaba.fastjson.JSON;
import com.drarinor.bean.CarSeriesInfoBean;
import com.drarinor.request.BaseRequest;
import com.drarinor.util.ApiUrls;

import java.util.List;
import java.util.Map;

public class SearchRequest extends BaseRequest implements com.drarinor.request.api.contract.SearchRequest {
    private com.drarinor.presenter.friend.SearchPresenter view;

    public SearchRequest(com.drarinor.presenter.friend.SearchPresenter view) {
        this.view = view;
    }

    @Override
    public void requestSearch(Map<String,String> params) {
        // A non-null map makes BaseRequest choose POST.
        super.request(ApiUrls.getCompleteSalesListPath,params);
    }

    @Override
    protected void onSuccess(String msg) {
        if (!msg.equalsIgnoreCase("error")){
            // Parses as a JSON array whichever payload CallbackHandler chose, data or msg.
            List<CarSeriesInfoBean> searchResult=JSON.parseArray(msg,CarSeriesInfoBean.class);
            view.showSearchResult(searchResult);
        }
    }

    @Override
    protected void onFinish() {
        view.finish();
    }
}
