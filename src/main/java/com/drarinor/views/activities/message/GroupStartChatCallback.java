/*
 * Operation callback that, once the RongIM call it is attached to succeeds, opens a group chat for
 * the stored group, using the group's id and its name as the title.
 */
package com.drarinor.views.activities.message;

import com.drarinor.bean.GroupBean;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

class GroupStartChatCallback extends RongIMClient.OperationCallback {
    final GroupListActivity activity;
    final GroupBean bean;

    GroupStartChatCallback(GroupListActivity activity, GroupBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onSuccess() {
        RongIM.getInstance().startGroupChat(activity.context, bean.getGroupId(), bean.getName());
    }

    @Override
    public void onError(RongIMClient.ErrorCode err) {
    }
}
