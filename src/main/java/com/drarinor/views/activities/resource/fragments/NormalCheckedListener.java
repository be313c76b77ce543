/*
 * Maps the toggle's state onto the fragment's two child views: checked calls switchFragment with
 * index 0, unchecked with index 1, so every change of state picks exactly one.
 */
package com.drarinor.views.activities.resource.fragments;

import android.widget.CompoundButton;

class NormalCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final NormalFragment fragment;

    NormalCheckedListener(NormalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            fragment.switchFragment(0);
        } else {
            fragment.switchFragment(1);
        }
    }
}
