/*
 * Clears the messages of the group conversation named by the detail activity's groupId through the
 * RongIM client, with no confirmation and no result callback.
 */
package com.drarinor.views.activities.message;

import android.view.View;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

class GroupClearMessagesClickListener implements View.OnClickListener {
    final GroupDetailActivity activity;

    GroupClearMessagesClickListener(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RongIM.getInstance().getRongIMClient().clearMessages(Conversation.ConversationType.GROUP, activity.groupId);
    }
}
