/*
 * ButterKnife binder for SelectCityActivity. bind looks up each bound view in the source by id,
 * casts it to the field's type and assigns it, and unbind clears the same fields. The quoted field
 * names only appear in ButterKnife's error messages when a view is missing or has the wrong type.
 */
package com.drarinor.views.common.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarinor.R;
import com.drarinor.views.widgets.LetterListView;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshListView;

public class SelectCityActivity$$ViewBinder<T extends SelectCityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, so every id must already exist in the
    // inflated layout when ButterKnife.bind runs.
    view = (View) finder.findRequiredView(source, android.R.id.list, "field 'pullToRefreshListView'");
    target.pullToRefreshListView = (PullToRefreshListView) finder.castView(view, android.R.id.list, "field 'pullToRefreshListView'");
    view = (View) finder.findRequiredView(source, R.id.letterListView, "field 'letterListView'");
    target.letterListView = (LetterListView) finder.castView(view, R.id.letterListView, "field 'letterListView'");
    view = (View) finder.findRequiredView(source, R.id.overlay, "field 'overlay'");
    target.overlay = (TextView) finder.castView(view, R.id.overlay, "field 'overlay'");
    view = (View) finder.findRequiredView(source, R.id.list_city, "field 'cityListView'");
    target.cityListView = (ListView) finder.castView(view, R.id.list_city, "field 'cityListView'");
    view = (View) finder.findRequiredView(source, R.id.ll_city_container, "field 'll_city_container'");
    target.ll_city_container = (LinearLayout) finder.castView(view, R.id.ll_city_container, "field 'll_city_container'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields lets the activity drop its references to the views.
    target.pullToRefreshListView = null;
    target.letterListView = null;
    target.overlay = null;
    target.cityListView = null;
    target.ll_city_container = null;
  }
}
