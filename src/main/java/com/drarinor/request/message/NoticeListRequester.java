/*
 * Requests the notice list for a NoticeListView via the inherited request, parses the reply as a
 * JSON array of NoticeBean, shows it and forwards finish.
 */
package com.drarinor.request.message;

import com.alibaba.fastjson.JSON;
import com.drarinor.bean.NoticeBean;
import com.drarinor.presenter.social.NoticeListView;
import com.drarinor.request.BaseRequest;
import com.drarinor.request.message.social.NoticeListRequest;
import com.drarinor.util.ApiUrls;

import java.util.List;
import java.util.Map;

public class NoticeListRequester extends BaseRequest implements NoticeListRequest {

    private NoticeListView view;

    public NoticeListRequester(NoticeListView view) {
        this.view = view;
    }

    @Override
    public void requestNoticeList(Map<String, String> params) {
        super.request(ApiUrls.getNoticeListPath, params);
    }

    @Override
    protected void onSuccess(String result) {
        // An "error" reply in any letter case skips both parsing and showNoticeList.
        if (!result.equalsIgnoreCase("error")) {
            List<NoticeBean> list = JSON.parseArray(result, NoticeBean.class);
            view.showNoticeList(list);
        }
    }

    @Override
    protected void onFinish() {
        view.finish();
    }
}
