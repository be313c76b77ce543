/*
 * Toggles one expandable text view in a list row and relabels that row's toggle text with either
 * the expand_all or the retract string.
 */
package com.drarinor.views.activities.resource.activities;

import android.view.View;
import android.widget.TextView;

import at.blogc.android.views.ExpandableTextView;

import com.drarinor.R;

class ExpandToggleClickListener implements View.OnClickListener {
  final SpecialCarAdapter adapter;
  final ExpandableTextView expandableView;
  final TextView toggleText;

  ExpandToggleClickListener (SpecialCarAdapter adapter, ExpandableTextView expandableView, TextView toggleText) {
    this.adapter=adapter;
    this.expandableView=expandableView;
    this.toggleText=toggleText;
  }

  @Override public void onClick(View view) {
    expandableView.toggle();
                    // The label is picked from isExpanded() read just after toggle(): a true
                    // result sets expand_all, a false one sets retract.
                    if (expandableView.isExpanded()) {
                        toggleText.setText(R.string.expand_all);
                    } else {
                        toggleText.setText(R.string.retract);
                    }
  }
}
