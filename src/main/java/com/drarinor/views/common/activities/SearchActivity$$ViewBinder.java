/*
 * Fills SearchActivity's four view fields from a layout and clears them again. bind looks each
 * view up by id in the given source, throwing if one is absent, and casts it to the field's type.
 * unbind nulls the same four fields, and the activity must not touch them again until it is bound
 * anew.
 */
package com.drarinor.views.common.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.drarinor.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.searchView, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.searchView, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    // The list is looked up by the platform id android.R.id.list rather than by an app id.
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
