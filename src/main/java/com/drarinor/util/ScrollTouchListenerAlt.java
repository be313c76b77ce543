/*
 * Watches raw touch events on a list and reports vertical drags to its
 * ListScrollHelper.ScrollCallbackAlt owner: a finger moving up past the owner's threshold calls
 * onScrollDown, and one moving down calls onScrollUp. downY holds the current gesture's baseline
 * and is reset to -1 when the gesture ends. Drags are ignored while the owner's list shows
 * position 0 first.
 */
package com.drarinor.util;

import android.view.MotionEvent;
import android.view.View;

class ScrollTouchListenerAlt implements View.OnTouchListener {

    final ListScrollHelper.ScrollCallbackAlt owner;

    // 第一次按下
    float downY;

    // 移动的y轴
    float moveY;

    int lastDelta;

    int deltaY;

    ScrollTouchListenerAlt(final ListScrollHelper.ScrollCallbackAlt callback) {
        owner = callback;
        downY = -1;
        moveY = -1;
        lastDelta = 0;
        deltaY = 0;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = motionEvent.getY();
                moveY = downY;
                deltaY = 0;

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                deltaY = 0;
                moveY = -1;
                downY = -1;

                break;
            case MotionEvent.ACTION_MOVE:
                // A MOVE that arrives with no baseline, such as one with no preceding DOWN, starts
                // the baseline at its own y, so it reports nothing.
                if (downY < 0) {
                    downY = motionEvent.getY();
                }
                if (owner.listView.getFirstVisiblePosition() > 0) {
                    float y = motionEvent.getY();
                    if (Math.abs(y - downY) > owner.threshold) {
                        // 往上滚动，隐藏，往下是View划入屏幕，显示
                        moveY = y;
                        // Example: downY 300, y 380 and threshold 50 give |80| > 50, so deltaY is
                        // 80 and onScrollUp fires.
                        deltaY = (int) (moveY - downY);

                        if (lastDelta != deltaY) {
                            if (deltaY < 0) {
                                owner.onScrollDown();
                            } else {
                                owner.onScrollUp();
                            }
                        }
                        // Resetting the baseline makes the next report measure only the movement
                        // after this one.
                        downY = moveY;
                    }
                }
                break;
            default:
                break;
        }
        // Returning false leaves the touch unconsumed, so the list's own scrolling is not blocked.
        return false;
    }
}
