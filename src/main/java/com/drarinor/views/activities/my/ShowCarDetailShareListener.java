/*
 * Shares the show-car detail through ShareUtil whenever any toolbar menu item is clicked, without
 * checking which item it was.
 */
package com.drarinor.views.activities.my;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.drarinor.util.ShareUtil;

class ShowCarDetailShareListener implements Toolbar.OnMenuItemClickListener {
    final ShowCarDetailActivity activity;

    ShowCarDetailShareListener(ShowCarDetailActivity showCarDetailActivity) {
        this.activity = showCarDetailActivity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        ShareUtil.share(this.activity);
        // Returns false, leaving the menu event unconsumed.
        return false;
    }
}
