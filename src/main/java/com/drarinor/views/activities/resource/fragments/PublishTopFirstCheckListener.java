/*
 * Handles a check on the points option. It unchecks the cash radio, shows the points layout, hides
 * the cash layout and sets priceMode to 1. An uncheck is ignored, so all changes come from
 * whichever option was just checked.
 */
package com.drarinor.views.activities.resource.fragments;

import android.widget.CompoundButton;
import android.widget.LinearLayout;

class PublishTopFirstCheckListener implements CompoundButton.OnCheckedChangeListener {
    final PublishTopFragment fragment;

    PublishTopFirstCheckListener(PublishTopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            fragment.cashRadio.setChecked(false);
            fragment.pointsLayout.setVisibility(LinearLayout.VISIBLE);
            fragment.cashLayout.setVisibility(LinearLayout.GONE);
            fragment.priceMode = 1;
        }
    }
}
