package com.drarinor.views.activities.my;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.drarinor.R;
import com.drarinor.util.SnackbarUtil;

/**
 * 发布展车
 */
class ExhibitionReleaseTouchListener implements View.OnTouchListener {
    final ExhibitionActivity activity;

    /**
     * Instantiates a new Exhibition release touch listener.
     *
     * @param activity the activity
     */
    ExhibitionReleaseTouchListener(ExhibitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A tap starts the screen once, when the finger lifts; the earlier events are taken so that it comes.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        // Blocked users see a snackbar instead.
        if (activity.userStatus) {
            activity.startActivity(new Intent(activity, ShowCarReleaseActivity.class));
        } else {
            SnackbarUtil.show(activity, R.string.user_status_false);
        }
        return false;
    }
}
