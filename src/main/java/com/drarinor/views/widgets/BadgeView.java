package com.drarinor.views.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small round badge (a dot or a count) drawn over a target view. The target is wrapped in a
 * FrameLayout when its parent is not one, and the badge is placed in it by gravity and margins.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setBadgeGravity and setBadgeMargin cast getLayoutParams() to FrameLayout.LayoutParams,
        // and setTargetView always adds the badge to a FrameLayout.
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP));
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        // Default look: red with 9 dp corners.
        setBackground(9, Color.RED);
    }

    /**
     * Fills the badge with a colour, its corners rounded by a radius in dp.
     */
    public void setBackground(int dipRadius, int badgeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(dipToPixels(dipRadius));
        drawable.setColor(badgeColor);
        setBackground(drawable);
    }

    public void setBadgeGravity(int gravity) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.gravity = gravity;
        setLayoutParams(params);
    }

    /**
     * Margins in dp from the edges of the target.
     */
    public void setBadgeMargin(int leftDip, int topDip, int rightDip, int bottomDip) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.setMargins(dipToPixels(leftDip), dipToPixels(topDip), dipToPixels(rightDip), dipToPixels(bottomDip));
        setLayoutParams(params);
    }

    public void setTargetView(View target) {
        // Detaches from any earlier target first, so calling again moves the badge, and a null
        // target just removes it.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (target == null) {
            return;
        }
        ViewParent parent = target.getParent();
        // A FrameLayout already stacks its children, so the badge goes over the target directly. A
        // target without a parent gets no badge.
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).addView(this);
        } else if (parent instanceof ViewGroup) {
            // The target is swapped for a new FrameLayout at the same index with the target's own
            // params, so the parent's layout is unchanged. The target fills the frame and the
            // badge is added last, on top.
            ViewGroup group = (ViewGroup) parent;
            int index = group.indexOfChild(target);
            ViewGroup.LayoutParams targetParams = target.getLayoutParams();
            group.removeView(target);
            FrameLayout container = new FrameLayout(getContext());
            group.addView(container, index, targetParams);
            container.addView(target, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            container.addView(this);
        }
    }

    private int dipToPixels(int dip) {
        // Rounds to the nearest pixel: 9 dp at density 1.5 is 13.5 + 0.5, which gives 14 px.
        return (int) (dip * getResources().getDisplayMetrics().density + 0.5f);
    }
}
