/*
 * Binds the confirm-order screen's five text fields and its confirm button to views in the given
 * source, and clears those field references again on unbind.
 */
package com.drarinor.views.activities.resource.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarinor.R;

// Generated code from Butter Knife. Do not modify!
public class ConfirmOrderActivity$$ViewBinder<T extends ConfirmOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, so every id looked up here
    // must exist in the layout; the quoted string only names the member in that error message.
    view = finder.findRequiredView(source, R.id.text_title, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.text_title, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.text_color, "field 'textColor'");
    target.textColor = finder.castView(view, R.id.text_color, "field 'textColor'");
    view = finder.findRequiredView(source, R.id.text_company, "field 'textCompany'");
    target.textCompany = finder.castView(view, R.id.text_company, "field 'textCompany'");
    view = finder.findRequiredView(source, R.id.text_contract, "field 'textContract'");
    target.textContract = finder.castView(view, R.id.text_contract, "field 'textContract'");
    view = finder.findRequiredView(source, R.id.text_order, "field 'textOrder'");
    target.textOrder = finder.castView(view, R.id.text_order, "field 'textOrder'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    // The debouncing listener suppresses a rapid second tap, so one burst of taps does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the five view fields are cleared; the listener set in bind stays on the button.
   */
  @Override public void unbind(T target) {
    target.textTitle = null;
    target.textColor = null;
    target.textCompany = null;
    target.textContract = null;
    target.textOrder = null;
  }
}
