/*
 * Forwards a tap on a grid item to the activity's pickPhotos, passing the otherProvePaths list and
 * the tapped position.
 */
package com.drarinor.views.activities.my;

import android.view.View;
import android.widget.AdapterView;

class ApplyCertificationSecondItemClickListener implements AdapterView.OnItemClickListener {
    final ApplyCertificationActivity activity;

    ApplyCertificationSecondItemClickListener(ApplyCertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The constants 3 and 1 are passed through unchanged; the visitingCardPaths listener
        // passes 2 in place of 3.
        activity.pickPhotos(activity.otherProvePaths, position, 3, 1);
    }
}
