/*
 * Connects SelectCarBrandWithSeriesActivity's brand list, letter sidebar, overlay, series list and
 * model-container fields to the views of its layout. It also routes clicks on the parallel-import
 * row to the activity's onClick. bind looks up, casts and assigns each view, and unbind clears the
 * five fields it assigned.
 */
package com.drarinor.views.common.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarinor.R;
import com.drarinor.views.widgets.LetterListView;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshListView;

public class SelectCarBrandWithSeriesActivity$$ViewBinder<T extends SelectCarBrandWithSeriesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes bind fail with the quoted description, so the layout must contain all six
    // ids looked up here.
    view = finder.findRequiredView(source, android.R.id.list, "field 'pullToRefreshListView'");
    target.pullToRefreshListView = finder.castView(view, android.R.id.list, "field 'pullToRefreshListView'");
    view = finder.findRequiredView(source, R.id.letterListView, "field 'letterListView'");
    target.letterListView = finder.castView(view, R.id.letterListView, "field 'letterListView'");
    view = finder.findRequiredView(source, R.id.overlay, "field 'overlay'");
    target.overlay = finder.castView(view, R.id.overlay, "field 'overlay'");
    view = finder.findRequiredView(source, R.id.list_series, "field 'seriesListView'");
    target.seriesListView = finder.castView(view, R.id.list_series, "field 'seriesListView'");
    view = finder.findRequiredView(source, R.id.ll_model_container, "field 'll_model_container'");
    target.ll_model_container = finder.castView(view, R.id.ll_model_container, "field 'll_model_container'");
    // The parallel-import row is looked up only to attach a listener and has no field, so unbind
    // has nothing to clear for it. When the row is shown, initViews later replaces this listener.
    view = finder.findRequiredView(source, R.id.ll_parallel_import, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.pullToRefreshListView = null;
    target.letterListView = null;
    target.overlay = null;
    target.seriesListView = null;
    target.ll_model_container = null;
  }
}
