/*
 * Flips a row's text between collapsed and expanded when its toggle label is clicked, then
 * relabels the toggle; BuyCarAdapter makes one instance per bind.
 */
package com.drarinor.views.fragments.my;

import android.view.View;
import android.widget.TextView;

import at.blogc.android.views.ExpandableTextView;

import com.drarinor.R;

class BuyCarExpandToggleListener implements View.OnClickListener {
    final BuyCarAdapter adapter;
    final ExpandableTextView expandableTextView;
    final TextView expandToggle;

    BuyCarExpandToggleListener(BuyCarAdapter adapter, ExpandableTextView expandableTextView, TextView expandToggle) {
        this.adapter = adapter;
        this.expandableTextView = expandableTextView;
        this.expandToggle = expandToggle;
    }

    @Override
    public void onClick(View v) {
        expandableTextView.toggle();
        // The label follows the state read right after toggle(): an expanded state sets
        // expand_all, and any other state sets retract.
        if (expandableTextView.isExpanded()) {
            expandToggle.setText(R.string.expand_all);
        } else {
            expandToggle.setText(R.string.retract);
        }
    }
}
