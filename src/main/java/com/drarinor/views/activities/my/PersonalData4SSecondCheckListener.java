/*
 * Stores the big-car checkbox's label in the activity's bigCarType while it is checked, and resets
 * the field to an empty string when unchecked.
 */
package com.drarinor.views.activities.my;

import android.widget.CompoundButton;

class PersonalData4SSecondCheckListener implements CompoundButton.OnCheckedChangeListener {
    final PersonalData4SActivity activity;

    PersonalData4SSecondCheckListener(PersonalData4SActivity personalData4SActivity) {
        this.activity = personalData4SActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        this.activity.bigCarType = z ? this.activity.bigCarCheckBox.getText().toString() : "";
    }
}
