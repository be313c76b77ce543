/*
 * Fills SearchPriceActivity's search view, toolbar, pull-to-refresh list and root container by id,
 * casting each view to its field's type and throwing if an id is absent. unbind nulls the same
 * four fields. The ids match SearchActivity's binder because both activities inflate
 * activity_search.
 */
package com.drarinor.views.common.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.drarinor.R;

public class SearchPriceActivity$$ViewBinder<T extends SearchPriceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.searchView, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.searchView, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    // The list is found by the platform id android.R.id.list rather than by an app id.
    view = finder.findRequiredView(source, android.R.id.list, "field 'mPullToRefreshListView'");
    target.mPullToRefreshListView = finder.castView(view, android.R.id.list, "field 'mPullToRefreshListView'");
    view = finder.findRequiredView(source, R.id.root_container, "field 'rootContainer'");
    target.rootContainer = finder.castView(view, R.id.root_container, "field 'rootContainer'");
  }

  @Override public void unbind(T target) {
    target.searchView = null;
    target.mToolbar = null;
    target.mPullToRefreshListView = null;
    target.rootContainer = null;
  }
}
