/*
 * Expands or collapses a row's text and swaps the label on its expand button.
 */
package com.drarinor.views.fragments.resource;

import android.view.View;
import android.widget.TextView;

import at.blogc.android.views.ExpandableTextView;

import com.drarinor.R;

class ExpandClickListener implements View.OnClickListener {

    final BuyListAdapter adapter;
    final ExpandableTextView contentView;
    final TextView expandTextView;

    ExpandClickListener(BuyListAdapter adapter, ExpandableTextView contentView, TextView expandTextView) {
        this.adapter = adapter;
        this.contentView = contentView;
        this.expandTextView = expandTextView;
    }

    @Override
    public void onClick(View v) {
        contentView.toggle();
        // The label is chosen from isExpanded as read right after toggle: true sets expand_all and
        // false sets retract.
        if (contentView.isExpanded()) {
            expandTextView.setText(R.string.expand_all);
        } else {
            expandTextView.setText(R.string.retract);
        }
    }
}
