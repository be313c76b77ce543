/*
 * Pauses an ImageCycleView's auto scroll while the pager is touched: every action except ACTION_UP
 * cancels the pending step, and ACTION_UP schedules a new one.
 */
package com.drarinor.views.widgets;

import android.view.MotionEvent;
import android.view.View;

class CycleTouchListener implements View.OnTouchListener {
    final ImageCycleView cycleView;

    CycleTouchListener(ImageCycleView cycleView) {
        this.cycleView = cycleView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                cycleView.startAutoScroll();
                break;
            default:
                cycleView.stopAutoScroll();
                break;
        }
        // Returning false leaves the event to the ViewPager, so swiping still works.
        return false;
    }
}
