/*
 * Opens CardManageActivity whenever any toolbar menu item on the card-binding screen is clicked,
 * and returns false so the event is not marked as handled.
 */
package com.drarinor.views.activities.my;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

class TieCardManageMenuListener implements Toolbar.OnMenuItemClickListener {
    final TieCardActivity activity;

    TieCardManageMenuListener(TieCardActivity tieCardActivity) {
        this.activity = tieCardActivity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        this.activity.startActivity(new Intent(this.activity, CardManageActivity.class));
        return false;
    }
}
