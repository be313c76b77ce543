/*
 * Makes this choice exclusive with the Alipay radio: when the watched button becomes checked,
 * alipayRadio is unchecked.
 */
package com.drarinor.views.activities.my;

import android.widget.CompoundButton;

class RechargeOtherCheckListener implements CompoundButton.OnCheckedChangeListener {
    final RechargeActivity activity;

    RechargeOtherCheckListener(RechargeActivity rechargeActivity) {
        this.activity = rechargeActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Unchecking does nothing, so both buttons can end up unchecked.
        if (z) {
            this.activity.alipayRadio.setChecked(false);
        }
    }
}
