/*
 * Forwards a tap on an ID-card grid cell to the activity's pickPhotos, handing over the shared
 * idCardPaths list and the tapped position.
 */
package com.drarinor.views.activities.my;

import android.view.View;
import android.widget.AdapterView;

class ApplyCertificationItemClickListener implements AdapterView.OnItemClickListener {
    final ApplyCertificationActivity activity;

    ApplyCertificationItemClickListener(ApplyCertificationActivity applyCertificationActivity) {
        this.activity = applyCertificationActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The position i is the grid index of the tapped cell, as passed in by the AdapterView.
        this.activity.pickPhotos(this.activity.idCardPaths, i, 1, 2);
    }
}
