/*
 * ButterKnife binder for NoticeListActivity: bind finds the required view with id
 * android.R.id.list and casts it into mPullToRefreshListView, and unbind sets the field back to
 * null.
 */
package com.drarinor.views.activities.message;

import android.view.View;

import butterknife.ButterKnife;

public class NoticeListActivity$$ViewBinder<T extends NoticeListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, android.R.id.list, "field \'mPullToRefreshListView\'");
        target.mPullToRefreshListView = finder.castView(view, android.R.id.list, "field \'mPullToRefreshListView\'");
    }

    @Override
    public void unbind(T target) {
        target.mPullToRefreshListView = null;
    }
}
