/*
 * Wires the activity's pull-to-refresh list to the view with id android.R.id.list. bind fails if
 * the source lacks that view, and unbind sets the field back to null.
 */
package com.drarinor.views.activities.my;

import android.view.View;

import butterknife.ButterKnife;

import com.drarinor.views.widgets.pullrefresh.PullToRefreshListView;

// Generated code from Butter Knife. Do not modify!
public class RobBuyListActivity$$ViewBinder<T extends com.drarinor.views.activities.my.RobBuyListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.list, "field 'mPullToRefreshListView'");
    target.mPullToRefreshListView = finder.castView(view, android.R.id.list, "field 'mPullToRefreshListView'");
  }

  @Override public void unbind(T target) {
    target.mPullToRefreshListView = null;
  }
}
