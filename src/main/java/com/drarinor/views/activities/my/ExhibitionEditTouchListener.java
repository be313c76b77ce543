package com.drarinor.views.activities.my;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.drarinor.R;
import com.drarinor.util.SnackbarUtil;

class ExhibitionEditTouchListener implements View.OnTouchListener {
    final ExhibitionActivity activity;

    /**
     * Instantiates a new Exhibition edit touch listener.
     *
     * @param activity the activity
     */
    ExhibitionEditTouchListener(ExhibitionActivity activity) {
        this.activity = activity;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A tap starts the screen once, when the finger lifts; the earlier events are taken so that it comes.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        // The showroom fields are passed as they stand in the activity.
        if (activity.userStatus) {
            Intent intent = new Intent(activity, EditExhibitionInfoActivity.class);
            intent.putExtra("showroomId", activity.showroomId);
            intent.putExtra("address", activity.address);
            intent.putExtra("experience", activity.experience);
            intent.putExtra("introduce", activity.introduction);
            activity.startActivity(intent);
        } else {
            SnackbarUtil.show(activity, R.string.user_status_false);

        }
        return false;
    }
}
