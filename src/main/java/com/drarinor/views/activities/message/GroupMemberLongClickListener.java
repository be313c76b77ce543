/*
 * A long press on a member row records that member's phone number as the pending member and shows
 * the activity's dialog.
 */
package com.drarinor.views.activities.message;

import android.view.View;

import com.drarinor.bean.AuthenticatedUserBean;

class GroupMemberLongClickListener implements View.OnLongClickListener {
    final GroupMemberListActivity.MemberAdapter holder;
    final AuthenticatedUserBean bean;

    GroupMemberLongClickListener(GroupMemberListActivity.MemberAdapter holder, AuthenticatedUserBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public boolean onLongClick(View v) {
        // Nothing happens while the dialog is missing or already open, so an open dialog's pending
        // member is not replaced.
        if (holder.activity.dialog != null && !holder.activity.dialog.isShowing()) {
            holder.activity.pendingMemberId = bean.getTel();
            holder.activity.dialog.show();
        }
        // Returning false reports the long press as not consumed to the View.
        return false;
    }
}
