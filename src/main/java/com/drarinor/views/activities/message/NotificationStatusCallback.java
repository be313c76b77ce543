/*
 * Callback for reading a chat's notification status when the settings screen opens: it logs the
 * status and mirrors it into the switch, so the switch matches the stored setting.
 */
package com.drarinor.views.activities.message;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import com.drarinor.util.LogUtil;

class NotificationStatusCallback extends RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> {

    final MessageNotificationSettingActivity activity;

    NotificationStatusCallback(MessageNotificationSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
        LogUtil.d(activity.TAG, "status " + conversationNotificationStatus);
        // Only DO_NOT_DISTURB checks the switch; NOTIFY or any other value unchecks it, and an
        // error leaves the switch as laid out.
        if (conversationNotificationStatus == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {
            activity.notifySwitch.setChecked(true);
        } else {
            activity.notifySwitch.setChecked(false);
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode e) {

    }
}
