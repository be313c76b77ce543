package com.drarinor.views.activities.message;

import android.view.View;

import com.drarinor.bean.FriendApplyBean;

/**
 * Confirm button of the delete dialog, bound to a fixed list position rather than to a row object.
 */
class FriendApplyAcceptAllClickListener implements View.OnClickListener {
    final FriendApplyListActivity activity;
    final int position;

    FriendApplyAcceptAllClickListener(FriendApplyListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position is stored first so the activity can find the row once the request returns.
        activity.deletePosition = position;
        final FriendApplyBean bean = (FriendApplyBean) activity.adapter.getItem(position);
        // Throws if the position no longer points at a FriendApplyBean.
        activity.deleteFriendApply(bean.getConfirmAddFriendsId());
    }

}
