/*
 * Connects the pay screen's layout to its activity. bind looks up the amount text view and gives
 * each of the three payment rows its own click listener, built from this binder and the target.
 * unbind clears the text view reference again.
 */
package com.drarinor.views.activities.resource.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.drarinor.R;

// Generated code from Butter Knife. Do not modify!
public class ActivityPayActivity$$ViewBinder<T extends ActivityPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws with the given description when the id is missing, so the layout
    // must contain text_money.
    target.mTextMoney = finder.castView(finder.findRequiredView(source, R.id.text_money, "field 'mTextMoney'"), R.id.text_money, "field 'mTextMoney'");
    View view;
    view = finder.findRequiredView(source, R.id.rl_small_change, "method 'onClick'");
    view.setOnClickListener(new ActivityPayFirstClickListener(this, target));
    view = finder.findRequiredView(source, R.id.rl_wechat_pay, "method 'onClick'");
    view.setOnClickListener(new ActivityPaySecondClickListener(this, target));
    view = finder.findRequiredView(source, R.id.rl_alipay, "method 'onClick'");
    view.setOnClickListener(new ActivityPayThirdClickListener(this, target));
  }

  @Override public void unbind(T target) {
    // Only the field is cleared; the listeners set in bind stay on their views.
    target.mTextMoney = null;
  }
}
