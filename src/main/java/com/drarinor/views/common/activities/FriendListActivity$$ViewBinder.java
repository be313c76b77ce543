/*
 * Wires FriendListActivity's list, letter bar and overlay fields to their views by id and clears
 * them again on unbind. Each lookup is required, so a layout lacking one of these ids fails at
 * bind time, with the quoted text naming the field in the error.
 */
package com.drarinor.views.common.activities;

import butterknife.ButterKnife;

import com.drarinor.R;

public class FriendListActivity$$ViewBinder<T extends FriendListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.pullToRefreshListView = finder.castView(finder.findRequiredView(source, android.R.id.list, "field 'pullToRefreshListView'"), android.R.id.list, "field 'pullToRefreshListView'");
    target.letterListView = finder.castView(finder.findRequiredView(source, R.id.letterListView, "field 'letterListView'"), R.id.letterListView, "field 'letterListView'");
    target.overlay = finder.castView(finder.findRequiredView(source, R.id.overlay, "field 'overlay'"), R.id.overlay, "field 'overlay'");
  }

  @Override public void unbind(T target) {
    target.pullToRefreshListView = null;
    target.letterListView = null;
    target.overlay = null;
  }
}
