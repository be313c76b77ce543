/*
 * Forwards a click to the ContrastActivity reached through the given table adapter's
 * contrastActivity field, and calls toggleSameItems on it.
 */
package com.drarinor.views.activities.home;

import android.view.View;

class ContrastPanelClickListener implements View.OnClickListener {
    final ContrastActivity.ContrastTableAdapter target;

    ContrastPanelClickListener(ContrastActivity.ContrastTableAdapter rhs) {
        this.target = rhs;
    }

    @Override
    public void onClick(View v) {
        target.contrastActivity.toggleSameItems();
    }
}
