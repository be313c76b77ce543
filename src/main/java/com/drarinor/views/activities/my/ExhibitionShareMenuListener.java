/*
 * Every toolbar menu tap calls ShareUtil.share with the activity and its showroomId, which is read
 * at tap time, then returns false.
 */
package com.drarinor.views.activities.my;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.drarinor.util.ShareUtil;

class ExhibitionShareMenuListener implements Toolbar.OnMenuItemClickListener {
    final ExhibitionActivity activity;

    ExhibitionShareMenuListener(ExhibitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        ShareUtil.share(this.activity, this.activity.showroomId);
        return false;
    }
}
