/*
 * Handles a check on the cash option, the mirror of the points listener. It unchecks the points
 * radio, hides the points layout, shows the cash layout and sets priceMode to 2. An uncheck does
 * nothing.
 */
package com.drarinor.views.activities.resource.fragments;

import android.widget.CompoundButton;
import android.widget.LinearLayout;

class PublishTopSecondCheckListener implements CompoundButton.OnCheckedChangeListener {
    final PublishTopFragment fragment;

    PublishTopSecondCheckListener(PublishTopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            fragment.pointsRadio.setChecked(false);
            fragment.pointsLayout.setVisibility(LinearLayout.GONE);
            fragment.cashLayout.setVisibility(LinearLayout.VISIBLE);
            fragment.priceMode = 2;
        }
    }
}
