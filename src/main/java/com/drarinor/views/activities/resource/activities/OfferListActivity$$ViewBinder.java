/*
 * Binds the offer list screen's count label and its pull-to-refresh list, found under the
 * platform's android.R.id.list id, and routes contact-button taps to onClick.
 */
package com.drarinor.views.activities.resource.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarinor.R;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshListView;

// Generated code from Butter Knife. Do not modify!
public class OfferListActivity$$ViewBinder<T extends OfferListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw while binding.
    view = finder.findRequiredView(source, R.id.text_has_offer, "field 'mTextHasOffer'");
    target.mTextHasOffer = finder.castView(view, R.id.text_has_offer, "field 'mTextHasOffer'");
    view = finder.findRequiredView(source, android.R.id.list, "field 'mPullToRefreshLayout'");
    target.mPullToRefreshLayout = finder.castView(view, android.R.id.list, "field 'mPullToRefreshLayout'");
    view = finder.findRequiredView(source, R.id.btn_contact, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The target's onClick takes no argument, so the tapped view is not passed on.
        target.onClick();
      }
    });
  }

  /**
   * Only the two fields are cleared; the contact button keeps its listener.
   */
  @Override public void unbind(T target) {
    target.mTextHasOffer = null;
    target.mPullToRefreshLayout = null;
  }
}
