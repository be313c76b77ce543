/*
 * Click handler for a search-car item's expand label: it toggles the expandable description text
 * and then sets the label's text from the state isExpanded reports right after the toggle, using
 * the expand_all string when it is true and retract when it is false.
 */
package com.drarinor.views.fragments.home;

import android.view.View;
import android.widget.TextView;

import at.blogc.android.views.ExpandableTextView;

import com.drarinor.R;

class ExpandToggleListener implements View.OnClickListener {
    final HomeFragment homeFragment;
    final TextView expandLabel;
    final ExpandableTextView expandableView;

    ExpandToggleListener(HomeFragment homeFragment, ExpandableTextView expandableView, TextView expandLabel) {
        this.homeFragment = homeFragment;
        this.expandableView = expandableView;
        this.expandLabel = expandLabel;
    }

    @Override
    public void onClick(View v) {
        expandableView.toggle();
        if(expandableView.isExpanded()) {
            expandLabel.setText(R.string.expand_all);
        }else {
            expandLabel.setText(R.string.retract);
        }
    }
}
