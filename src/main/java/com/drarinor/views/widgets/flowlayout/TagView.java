/*
 * Frame around a single tag that stores a checked flag and exposes it as state_checked in its
 * drawable state, so selectors on the frame, and on children that duplicate its state, change with
 * it.
 */
package com.drarinor.views.widgets.flowlayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * Checkable frame around one tag; its child follows the checked state through
 * duplicateParentState, so state_checked selectors in the tag's layout work.
 */
public class TagView extends FrameLayout implements Checkable {

    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean checked;

    public TagView(Context context) {
        super(context);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        // Drawable state is refreshed only on a real change; setting the same value again does
        // nothing.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested so mergeDrawableStates has room to add state_checked.
        int[] states = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(states, CHECKED_STATE_SET);
        }
        return states;
    }
}
