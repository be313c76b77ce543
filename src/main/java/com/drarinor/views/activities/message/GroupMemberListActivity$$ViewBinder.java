/*
 * Binder for the member list screen: on bind it finds the view with id android.R.id.list, failing
 * if absent, and stores it in mPullToRefreshLayout; on unbind it clears that field.
 */
package com.drarinor.views.activities.message;

import android.view.View;

import butterknife.ButterKnife;

public class GroupMemberListActivity$$ViewBinder<T extends com.drarinor.views.activities.message.GroupMemberListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.list, "field 'mPullToRefreshLayout'");
    target.mPullToRefreshLayout = finder.castView(view, android.R.id.list, "field 'mPullToRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.mPullToRefreshLayout = null;
  }
}
