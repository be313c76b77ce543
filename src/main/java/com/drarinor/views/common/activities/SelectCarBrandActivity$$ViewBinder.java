/*
 * Connects SelectCarBrandActivity's view fields to the views of its layout. It also routes clicks
 * on the parallel-import row to the activity's onClick. bind looks up each id, casts the view to
 * the field's type and assigns it, and unbind clears the same four fields so the activity stops
 * holding the views.
 */
package com.drarinor.views.common.activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarinor.R;
import com.drarinor.views.widgets.LetterListView;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshListView;

public class SelectCarBrandActivity$$ViewBinder<T extends SelectCarBrandActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted description if the id is absent, so every id used here
    // must exist in the layout that bind is given.
    view = finder.findRequiredView(source, R.id.ll_parallel_import, "field 'llParallelImport' and method 'onClick'");
    target.llParallelImport = finder.castView(view, R.id.ll_parallel_import, "field 'llParallelImport'");
    // A debouncing listener drops a rapid second tap before it reaches target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, android.R.id.list, "field 'pullToRefreshListView'");
    target.pullToRefreshListView = finder.castView(view, android.R.id.list, "field 'pullToRefreshListView'");
    view = finder.findRequiredView(source, R.id.letterListView, "field 'letterListView'");
    target.letterListView = finder.castView(view, R.id.letterListView, "field 'letterListView'");
    view = finder.findRequiredView(source, R.id.overlay, "field 'overlay'");
    target.overlay = finder.castView(view, R.id.overlay, "field 'overlay'");
  }

  @Override public void unbind(T target) {
    target.llParallelImport = null;
    target.pullToRefreshListView = null;
    target.letterListView = null;
    target.overlay = null;
  }
}
