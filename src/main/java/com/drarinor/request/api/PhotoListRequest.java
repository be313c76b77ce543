/*
 * Sends parameters to a caller-supplied URL and parses the reply as a list of plain strings for
 * the presenter, so one class serves any endpoint that returns a string array.
 */
package com.drarinor.request.api;

import com.alibaba.fastjson.JSON;
import com.drarinor.presenter.friend.PhotoListPresenter;
import com.drarinor.request.BaseRequest;
import com.drarinor.request.api.contract.PhotoRequest;

import java.util.List;
import java.util.Map;

public class PhotoListRequest extends BaseRequest implements PhotoRequest {
    private PhotoListPresenter view;

    public PhotoListRequest(PhotoListPresenter view) {
        this.view = view;
    }

    @Override
    public void requestPhotoList(String url,Map<String,String> params) {
        // With null params this is a GET, otherwise a POST.
        super.request(url,params);
    }

    @Override
    protected void onSuccess(String msg) {
        if (!msg.equalsIgnoreCase("error")) {
            // Each array element becomes a String, and the whole list goes to the presenter
            // without filtering.
            List<String> photos = JSON.parseArray(msg, String.class);
            view.showPhotoList(photos);
        }
    }

    @Override
    protected void onFinish() {
        view.finish();
    }
}
