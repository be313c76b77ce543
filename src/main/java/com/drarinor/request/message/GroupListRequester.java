/*
 * Requests the group list for a GroupListPresenter, parses the reply as a JSON array of GroupBean,
 * shows it and forwards finish.
 */
package com.drarinor.request.message;

import com.alibaba.fastjson.JSON;
import com.drarinor.bean.GroupBean;
import com.drarinor.presenter.message.GroupListPresenter;
import com.drarinor.request.BaseRequest;
import com.drarinor.request.message.social.GroupListRequest;
import com.drarinor.util.ApiUrls;

import java.util.List;
import java.util.Map;

public class GroupListRequester extends BaseRequest implements GroupListRequest {

    private GroupListPresenter view;

    public GroupListRequester(GroupListPresenter view) {
        this.view = view;
    }

    @Override
    public void requestGroupList(Map<String, String> params) {
        super.request(ApiUrls.getGroupUserListPath, params);
    }

    @Override
    protected void onSuccess(String result) {
        // This check is case-sensitive: only the exact lowercase "error" is skipped, while "ERROR"
        // would be passed to parseArray.
        if (!result.equals("error")) {
            List<GroupBean> list = JSON.parseArray(result, GroupBean.class);
            view.showGroupList(list);
        }
    }

    @Override
    protected void onFinish() {
        view.finish();
    }
}
