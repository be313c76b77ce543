/*
 * Every tap on this toolbar's menu calls ShareUtil.share with the memorial list activity, and
 * false is returned so the tap is reported as not handled.
 */
package com.drarinor.views.activities.my;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.drarinor.util.ShareUtil;

class CrossCarMemorialShareMenuListener implements Toolbar.OnMenuItemClickListener {
    final CrossCarMemorialActivity activity;

    CrossCarMemorialShareMenuListener(CrossCarMemorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        ShareUtil.share(this.activity);
        return false;
    }
}
