/*
 * Fills the activity's pull-to-refresh list field from the view with id android.R.id.list when
 * ButterKnife binds, failing if that view is missing, and clears the field on unbind.
 */
package com.drarinor.views.activities.message;

import android.view.View;

import butterknife.ButterKnife;

public class GroupListActivity$$ViewBinder<T extends com.drarinor.views.activities.message.GroupListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.list, "field 'mPullToRefreshLayout'");
    target.mPullToRefreshLayout = finder.castView(view, android.R.id.list, "field 'mPullToRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.mPullToRefreshLayout = null;
  }
}
