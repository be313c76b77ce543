package com.drarinor.views.activities.my;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.drarinor.R;
import com.drarinor.util.SnackbarUtil;

class ExhibitionDeliveryTouchListener implements View.OnTouchListener {
    final ExhibitionActivity activity;

    /**
     * Instantiates a new Exhibition delivery touch listener.
     *
     * @param activity the activity
     */
    ExhibitionDeliveryTouchListener(ExhibitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A tap starts the screen once, when the finger lifts; the earlier events are taken so that it comes.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        // Same userStatus gate as release; the showroomId is read from the activity when the touch
        // happens.
        if (activity.userStatus) {
            activity.startActivity(new Intent(activity, DeliveryVehicleActivity.class)
                    .putExtra("showroomId", activity.showroomId));
        } else {
            SnackbarUtil.show(activity, R.string.user_status_false);
        }
        return false;
    }
}
