/*
 * Confirm action for clearing chat history: on click it asks the RongIM client to clear the
 * private conversation whose id is the activity's targetId, read at click time.
 */
package com.drarinor.views.activities.message;

import android.view.View;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

class ClearMessagesListener implements View.OnClickListener {
    final MessageNotificationSettingActivity activity;

    ClearMessagesListener(MessageNotificationSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RongIM.getInstance().getRongIMClient().clearMessages(Conversation.ConversationType.PRIVATE, activity.targetId);
    }
}
