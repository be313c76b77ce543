/*
 * RongIM callback that sets the detail screen's notify switch from the group conversation's
 * notification status.
 */
package com.drarinor.views.activities.message;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

class GroupNotifyStatusCallback extends RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> {
    final GroupDetailActivity activity;

    GroupNotifyStatusCallback(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Conversation.ConversationNotificationStatus status) {
        // Only DO_NOT_DISTURB checks the switch; any other status unchecks it.
        if (status == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {
            activity.mSwitcherNotify.setChecked(true);
        } else {
            activity.mSwitcherNotify.setChecked(false);
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
    }
}
