/*
 * Fills SelectAreaActivity's five view fields: the pull-to-refresh list, letter bar, overlay text,
 * city list and city container. Each id is looked up in the source and cast to the field's type,
 * and a missing id throws. unbind nulls the same five fields.
 */
package com.drarinor.views.common.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.drarinor.R;

public class SelectAreaActivity$$ViewBinder<T extends SelectAreaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The pull-to-refresh list is bound through the platform id android.R.id.list. The activity
    // gives its inner list the same id, so item clicks from the two lists can be told apart.
    view = finder.findRequiredView(source, android.R.id.list, "field 'pullToRefreshListView'");
    target.pullToRefreshListView = finder.castView(view, android.R.id.list, "field 'pullToRefreshListView'");
    view = finder.findRequiredView(source, R.id.letterListView, "field 'letterListView'");
    target.letterListView = finder.castView(view, R.id.letterListView, "field 'letterListView'");
    view = finder.findRequiredView(source, R.id.overlay, "field 'overlay'");
    target.overlay = finder.castView(view, R.id.overlay, "field 'overlay'");
    view = finder.findRequiredView(source, R.id.list_city, "field 'listCity'");
    target.listCity = finder.castView(view, R.id.list_city, "field 'listCity'");
    view = finder.findRequiredView(source, R.id.ll_city_container, "field 'll_city_container'");
    target.ll_city_container = finder.castView(view, R.id.ll_city_container, "field 'll_city_container'");
  }

  @Override public void unbind(T target) {
    target.pullToRefreshListView = null;
    target.letterListView = null;
    target.overlay = null;
    target.listCity = null;
    target.ll_city_container = null;
  }
}
