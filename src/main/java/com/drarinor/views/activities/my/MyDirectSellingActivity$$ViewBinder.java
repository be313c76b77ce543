/*
 * ButterKnife binder: bind looks up the android.R.id.list view in the source, casts it to the
 * target's pull-to-refresh field and stores it there, and unbind clears that field again.
 */
package com.drarinor.views.activities.my;

import android.view.View;

import butterknife.ButterKnife;

import com.drarinor.views.widgets.pullrefresh.PullToRefreshListView;

public class MyDirectSellingActivity$$ViewBinder<T extends com.drarinor.views.activities.my.MyDirectSellingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.list, "field 'mPullToRefreshListView'");
    target.mPullToRefreshListView = finder.castView(view, android.R.id.list, "field 'mPullToRefreshListView'");
  }

  @Override public void unbind(T target) {
    target.mPullToRefreshListView = null;
  }
}
