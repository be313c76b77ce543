/*
 * Accept button of a pending friend-application row, which reports the accepted status to the
 * activity for one application.
 */
package com.drarinor.views.activities.message;

import android.view.View;

import com.drarinor.bean.FriendApplyBean;

class FriendApplyAcceptClickListener implements View.OnClickListener {
    final FriendApplyAdapter holder;
    final FriendApplyBean bean;

    FriendApplyAcceptClickListener(FriendApplyAdapter holder, FriendApplyBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // Status "1" marks acceptance, and concatenating with "" turns the id into text, e.g. 42
        // becomes "42".
        holder.activity.acceptFriendApply("1", bean.getConfirmAddFriendsId() + "");
    }
}
