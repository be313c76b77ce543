/*
 * Opens AddCreditCardActivity from the card-binding screen when clicked.
 */
package com.drarinor.views.activities.my;

import android.content.Intent;
import android.view.View;

class TieCardAddClickListener implements View.OnClickListener {
    final TieCardActivity activity;

    TieCardAddClickListener(TieCardActivity tieCardActivity) {
        this.activity = tieCardActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, AddCreditCardActivity.class));
    }
}
