/*
 * Closes the search screen when its close control is clicked, by finishing SearchActivity.
 */
package com.drarinor.views.common.activities;

import android.view.View;

class SearchCloseClickListener implements View.OnClickListener {
  final SearchActivity activity;

  SearchCloseClickListener(SearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
