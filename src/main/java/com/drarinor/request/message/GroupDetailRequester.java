/*
 * Serves group detail, invite and exit actions for a GroupDetailView. Each request method tags the
 * caller's params with its own "flag" value before the inherited request. onFlagSuccess then
 * branches on the flag to parse or forward the reply.
 */
package com.drarinor.request.message;

import com.alibaba.fastjson.JSON;
import com.drarinor.bean.GroupDetailBean;
import com.drarinor.presenter.social.GroupDetailView;
import com.drarinor.request.BaseRequest;
import com.drarinor.request.message.social.GroupDetailRequest;
import com.drarinor.util.ApiUrls;

import java.util.Map;

public class GroupDetailRequester extends BaseRequest implements GroupDetailRequest {

    /**
     * These three values must stay distinct, since onFlagSuccess picks its branch by comparing
     * against them ignoring case.
     */
    private final String basicFlag = "basic";
    private final String inviteFlag = "invite";
    private final String exitFlag = "exit";

    private GroupDetailView view;

    public GroupDetailRequester(GroupDetailView view) {
        this.view = view;
    }

    @Override
    public void requestGroupDetail(Map<String, String> params) {
        // put writes into the caller's map, so it must be non-null and mutable, and any existing
        // "flag" entry is replaced.
        params.put("flag", basicFlag);
        super.request(ApiUrls.getGroupPath, params);
    }

    @Override
    public void requestInvite(Map<String, String> params) {
        params.put("flag", inviteFlag);
        super.request(ApiUrls.addGroupUserPath, params);
    }

    @Override
    public void requestExit(Map<String, String> params) {
        params.put("flag", exitFlag);
        super.request(ApiUrls.deleteGroupPath, params);
    }

    @Override
    protected void onFlagSuccess(String result, String flag) {
        if (flag.equalsIgnoreCase(basicFlag)) {
            if (!result.equalsIgnoreCase("error")) {
                GroupDetailBean detail = JSON.parseObject(result, GroupDetailBean.class);
                view.showGroupDetail(detail);
            }
        } else if (flag.equalsIgnoreCase(inviteFlag)) {
            // Invite and exit replies reach the view as raw strings, an "error" reply included.
            view.showInviteResult(result);
        } else if (flag.equalsIgnoreCase(exitFlag)) {
            view.showExitResult(result);
        }
    }

    @Override
    protected void onFinish() {
        view.finish();
    }
}
