/*
 * Binder for InviteListActivity: bind finds the list, letter bar and overlay views by id, failing
 * if any is missing, and casts each into its activity field; unbind sets all three back to null.
 */
package com.drarinor.views.activities.message;

import android.view.View;

import butterknife.ButterKnife;

import com.drarinor.R;

public class InviteListActivity$$ViewBinder<T extends com.drarinor.views.activities.message.InviteListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // android.R.id.list here is the pull-to-refresh wrapper, not the ListView inside it.
    view = finder.findRequiredView(source, android.R.id.list, "field 'pullToRefreshListView'");
    target.pullToRefreshListView = finder.castView(view, android.R.id.list, "field 'pullToRefreshListView'");
    view = finder.findRequiredView(source, R.id.letterListView, "field 'letterListView'");
    target.letterListView = finder.castView(view, R.id.letterListView, "field 'letterListView'");
    view = finder.findRequiredView(source, R.id.overlay, "field 'overlay'");
    target.overlay = finder.castView(view, R.id.overlay, "field 'overlay'");
  }

  @Override public void unbind(T target) {
    target.pullToRefreshListView = null;
    target.letterListView = null;
    target.overlay = null;
  }
}
