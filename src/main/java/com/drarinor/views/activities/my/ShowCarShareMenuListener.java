package com.drarinor.views.activities.my;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.drarinor.util.ShareUtil;

/**
 * 展车菜单分享
 */
class ShowCarShareMenuListener implements Toolbar.OnMenuItemClickListener {
    /**
     * The Activity.
     */
    final NewShowCarActivity activity;

    /**
     * Instantiates a new Show car share menu listener.
     *
     * @param activity the activity
     */
    ShowCarShareMenuListener(NewShowCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Any item on this menu triggers the share; returning false leaves the event unconsumed.
        ShareUtil.share(activity);
        return false;
    }
}
