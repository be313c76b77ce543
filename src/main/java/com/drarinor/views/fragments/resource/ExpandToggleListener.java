/*
 * Toggles an expandable text block when its toggle view is clicked and relabels that toggle view.
 */
package com.drarinor.views.fragments.resource;

import android.view.View;
import android.widget.TextView;

import at.blogc.android.views.ExpandableTextView;

import com.drarinor.R;

class ExpandToggleListener implements View.OnClickListener {
    final ExpandableTextView expandableText;
    final TextView toggleView;
    final SellListAdapter adapter;

    ExpandToggleListener(SellListAdapter adapter, ExpandableTextView expandableText, TextView toggleView) {
        this.adapter = adapter;
        this.expandableText = expandableText;
        this.toggleView = toggleView;
    }

    @Override
    public void onClick(View v) {
        expandableText.toggle();
        // The label is chosen from isExpanded() read right after toggle(): expand_all when it
        // reports expanded, retract otherwise.
        if (expandableText.isExpanded()) {
            toggleView.setText(R.string.expand_all);
        } else {
            toggleView.setText(R.string.retract);
        }
    }
}
