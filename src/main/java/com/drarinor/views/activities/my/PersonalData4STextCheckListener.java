/*
 * Stores the small-car checkbox's label in the activity's smallCarType while it is checked, and
 * resets the field to an empty string when unchecked.
 */
package com.drarinor.views.activities.my;

import android.widget.CompoundButton;

class PersonalData4STextCheckListener implements CompoundButton.OnCheckedChangeListener {
    final PersonalData4SActivity activity;

    PersonalData4STextCheckListener(PersonalData4SActivity personalData4SActivity) {
        this.activity = personalData4SActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        this.activity.smallCarType = z ? this.activity.smallCarCheckBox.getText().toString() : "";
    }
}
