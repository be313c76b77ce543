/*
 * Makes this choice exclusive with the WeChat radio: when the watched button becomes checked,
 * wechatRadio is unchecked.
 */
package com.drarinor.views.activities.my;

import android.widget.CompoundButton;

class RechargeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final RechargeActivity activity;

    RechargeCheckListener(RechargeActivity rechargeActivity) {
        this.activity = rechargeActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Unchecking does nothing, so both buttons can end up unchecked.
        if (z) {
            this.activity.wechatRadio.setChecked(false);
        }
    }
}
