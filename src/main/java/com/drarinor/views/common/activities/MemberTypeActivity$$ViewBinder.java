/*
 * Binds MemberTypeActivity's required pull-to-refresh list by id, failing at bind time if the
 * layout lacks it, and clears the field on unbind.
 */
package com.drarinor.views.common.activities;

import butterknife.ButterKnife;

public class MemberTypeActivity$$ViewBinder<T extends MemberTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.pullToRefreshListView = finder.castView(finder.findRequiredView(source, android.R.id.list, "field 'pullToRefreshListView'"), android.R.id.list, "field 'pullToRefreshListView'");
  }

  @Override public void unbind(T target) {
    target.pullToRefreshListView = null;
  }
}
