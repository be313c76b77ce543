/*
 * RongIM callback for a change to the group's notification setting. It shows a snackbar on the
 * detail activity, with the success text when the call succeeds and the failure text when it
 * fails.
 */
package com.drarinor.views.activities.message;

import com.drarinor.R;
import com.drarinor.util.SnackbarUtil;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

class GroupNotifySetResultCallback extends RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> {
    final GroupDetailActivity activity;

    GroupNotifySetResultCallback(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Conversation.ConversationNotificationStatus code) {
        SnackbarUtil.show(activity, R.string.setup_success);
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        SnackbarUtil.show(activity, R.string.setup_fail);
    }
}
