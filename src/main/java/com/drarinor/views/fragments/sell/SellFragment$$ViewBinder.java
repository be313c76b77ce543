/*
 * Binds and releases SellFragment's pull-to-refresh list: bind looks up the view with id
 * android.R.id.list, failing if it is absent, and casts it into mPullToRefreshListView, while
 * unbind clears that field.
 */
package com.drarinor.views.fragments.sell;

import android.view.View;

import butterknife.ButterKnife;

import com.drarinor.views.widgets.pullrefresh.PullToRefreshListView;

public class SellFragment$$ViewBinder<T extends SellFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mPullToRefreshListView = (PullToRefreshListView) finder.castView((View) finder.findRequiredView(source, android.R.id.list, "field 'mPullToRefreshListView'"), android.R.id.list, "field 'mPullToRefreshListView'");
    }

    @Override
    public void unbind(T target) {
        target.mPullToRefreshListView = null;
    }
}
