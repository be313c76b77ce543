/*
 * ButterKnife binder for QuoteListActivity: bind finds the amount text and the android.R.id.list
 * pull-to-refresh view, assigns them to the activity's fields and routes clicks on btn_contact to
 * onClick. unbind clears both fields.
 */
package com.drarinor.views.activities.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarinor.R;

public class QuoteListActivity$$ViewBinder<T extends com.drarinor.views.activities.my.QuoteListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_amount, "field 'mTextAmount'");
    target.mTextAmount = finder.castView(view, R.id.text_amount, "field 'mTextAmount'");
    view = finder.findRequiredView(source, android.R.id.list, "field 'mPullToRefreshLayout'");
    target.mPullToRefreshLayout = finder.castView(view, android.R.id.list, "field 'mPullToRefreshLayout'");
    view = finder.findRequiredView(source, R.id.btn_contact, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The target's onClick takes no arguments, so the clicked view is not passed on.
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTextAmount = null;
    target.mPullToRefreshLayout = null;
  }
}
