/*
 * Closes the price search screen on click by finishing SearchPriceActivity, returning to the
 * previous screen.
 */
package com.drarinor.views.common.activities;

import android.view.View;

class SearchPriceCloseClickListener implements View.OnClickListener {
  final SearchPriceActivity activity;

  SearchPriceCloseClickListener(SearchPriceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
