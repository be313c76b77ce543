/*
 * Result callback for changing a chat's notification status: success and failure each show a
 * snackbar on the settings activity, and the status returned on success is not inspected.
 */
package com.drarinor.views.activities.message;

import android.app.Activity;

import com.drarinor.R;
import com.drarinor.util.SnackbarUtil;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

class NotificationSettingCallback extends RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> {
    final MessageNotificationSettingActivity activity;

    NotificationSettingCallback(MessageNotificationSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
        // activity.activity holds the activity itself, so the cast to Activity holds.
        SnackbarUtil.show((Activity) activity.activity, R.string.setup_success);
    }

    @Override
    public void onError(RongIMClient.ErrorCode e) {
        SnackbarUtil.show((Activity) activity.activity, R.string.setup_fail);
    }
}
