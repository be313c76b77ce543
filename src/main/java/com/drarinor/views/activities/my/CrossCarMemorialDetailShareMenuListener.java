/*
 * Every tap on this toolbar's menu calls ShareUtil.share with the detail activity and returns
 * false.
 */
package com.drarinor.views.activities.my;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.drarinor.util.ShareUtil;

class CrossCarMemorialDetailShareMenuListener implements Toolbar.OnMenuItemClickListener {
    final CrossCarMemorialDetailActivity activity;

    CrossCarMemorialDetailShareMenuListener(CrossCarMemorialDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // There is no check on the item id, so any menu item here triggers sharing.
        ShareUtil.share(this.activity);
        return false;
    }
}
