/*
 * On tap, asks the presenter to delete the member stored in pendingMemberId from the activity's
 * group. Both ids are read at click time.
 */
package com.drarinor.views.activities.message;

import android.view.View;

class GroupMemberDeleteClickListener implements View.OnClickListener {
    final GroupMemberListActivity activity;

    GroupMemberDeleteClickListener(GroupMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.requestDelete(activity.pendingMemberId, activity.groupId);
    }
}
