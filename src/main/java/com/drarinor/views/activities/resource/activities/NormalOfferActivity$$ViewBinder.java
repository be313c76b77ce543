/*
 * Connects the offer form's area label, deposit input, discount-type radio group and discount
 * input to their layout views. Clicks on the area row and on the confirm button both go to the
 * target's single onClick, which tells them apart by view id.
 */
package com.drarinor.views.activities.resource.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarinor.R;

// Generated code from Butter Knife. Do not modify!
public class NormalOfferActivity$$ViewBinder<T extends NormalOfferActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView throws if its id is missing, so the layout must contain all six ids
    // looked up in bind.
    view = finder.findRequiredView(source, R.id.text_sell_area, "field 'mTextSellArea'");
    target.mTextSellArea = finder.castView(view, R.id.text_sell_area, "field 'mTextSellArea'");
    view = finder.findRequiredView(source, R.id.edit_subscription, "field 'mEditSubscription'");
    target.mEditSubscription = finder.castView(view, R.id.edit_subscription, "field 'mEditSubscription'");
    view = finder.findRequiredView(source, R.id.rdb_preferential, "field 'mRdbPreferential'");
    target.mRdbPreferential = finder.castView(view, R.id.rdb_preferential, "field 'mRdbPreferential'");
    view = finder.findRequiredView(source, R.id.edit_preferential, "field 'mEditPreferential'");
    target.mEditPreferential = finder.castView(view, R.id.edit_preferential, "field 'mEditPreferential'");
    view = finder.findRequiredView(source, R.id.ll_area, "method 'onClick'");
    // Each of the two clickable views gets its own debouncing listener, so rapid repeat taps on
    // either one do not invoke onClick repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the four view fields; the listeners remain on the area row and the confirm button.
   */
  @Override public void unbind(T target) {
    target.mTextSellArea = null;
    target.mEditSubscription = null;
    target.mRdbPreferential = null;
    target.mEditPreferential = null;
  }
}
