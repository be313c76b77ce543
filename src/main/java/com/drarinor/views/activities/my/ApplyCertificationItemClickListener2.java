/*
 * Forwards a tap on a grid item to the activity's pickPhotos, passing the visitingCardPaths list
 * and the tapped position.
 */
package com.drarinor.views.activities.my;

import android.view.View;
import android.widget.AdapterView;

class ApplyCertificationItemClickListener2 implements AdapterView.OnItemClickListener {
    final ApplyCertificationActivity activity;

    ApplyCertificationItemClickListener2(ApplyCertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The constants 2 and 1 are passed through unchanged; the otherProvePaths listener passes
        // 3 in place of 2.
        activity.pickPhotos(activity.visitingCardPaths, position, 2, 1);
    }
}
