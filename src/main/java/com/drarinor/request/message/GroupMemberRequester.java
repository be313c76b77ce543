/*
 * Lists and removes group members for a GroupMemberView. Each request method tags the caller's
 * params with a "flag" value before the inherited request. onFlagSuccess branches on that flag to
 * parse a member list or forward a delete reply.
 */
package com.drarinor.request.message;

import com.alibaba.fastjson.JSON;
import com.drarinor.bean.AuthenticatedUserBean;
import com.drarinor.presenter.social.GroupMemberView;
import com.drarinor.request.BaseRequest;
import com.drarinor.request.message.social.GroupMemberRequest;
import com.drarinor.util.ApiUrls;

import java.util.List;
import java.util.Map;

public class GroupMemberRequester extends BaseRequest implements GroupMemberRequest {

    private final String listFlag = "list";
    private final String deleteFlag = "delete";

    private GroupMemberView view;

    public GroupMemberRequester(GroupMemberView view) {
        this.view = view;
    }

    @Override
    public void requestGroupMemberList(Map<String, String> params) {
        // put mutates the caller's map, which must be non-null and mutable; an existing "flag"
        // entry is overwritten.
        params.put("flag", listFlag);
        super.request(ApiUrls.setGroupMemberPath, params);
    }

    @Override
    public void requestDelete(Map<String, String> params) {
        params.put("flag", deleteFlag);
        super.request(ApiUrls.deleteGroupPath, params);
    }

    @Override
    protected void onFlagSuccess(String result, String flag) {
        if (flag.equalsIgnoreCase(listFlag)) {
            // Only the exact lowercase "error" is skipped here, since equals is case-sensitive.
            if (!result.equals("error")) {
                List<AuthenticatedUserBean> list = JSON.parseArray(
                        result, AuthenticatedUserBean.class);
                view.showGroupMemberList(list);
            }
        } else {
            // Any flag other than "list" lands here, so every non-list reply, "error" included, is
            // shown as a delete result.
            view.showDeleteResult(result);
        }
    }

    @Override
    protected void onFinish() {
        view.finish();
    }
}
