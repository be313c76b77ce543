/*
 * On tap, passes the detail activity's groupId to its presenter's requestExit. The id is read when
 * the click happens, not when the listener is built.
 */
package com.drarinor.views.activities.message;

import android.view.View;

class GroupExitClickListener implements View.OnClickListener {
    final GroupDetailActivity activity;

    GroupExitClickListener(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.requestExit(activity.groupId);
    }
}
