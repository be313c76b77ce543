/*
 * Connects a SearchSubscriptionFragment to its layout. bind looks up seven widgets by id into the
 * fragment's package-visible fields. It also attaches a click listener to eight row and button
 * views, each forwarding to the fragment's onClick, which dispatches on the view id. Views that
 * only receive listeners are not stored, and unbind clears the seven fields while leaving the
 * listeners in place.
 */
package com.drarinor.views.activities.resource.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarinor.R;

/**
 * target is final so the anonymous listeners can capture it, and the type bound gives access to
 * the package-visible fields and onClick.
 */
public class SearchSubscriptionFragment$$ViewBinder<T extends SearchSubscriptionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds each clickable view in turn before its listener is set.
    View view;
    // Required lookups: a missing id makes the finder fail with the quoted field description, and
    // castView checks the widget against the field's type.
    target.mTextModel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_model, "field 'mTextModel'"), R.id.text_model, "field 'mTextModel'");
    target.mTextColor = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_color, "field 'mTextColor'"), R.id.text_color, "field 'mTextColor'");
    target.mTextSellArea = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_sell_area, "field 'mTextSellArea'"), R.id.text_sell_area, "field 'mTextSellArea'");
    target.mTextTakeCar = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_take_car, "field 'mTextTakeCar'"), R.id.text_take_car, "field 'mTextTakeCar'");
    target.mTextProcedures = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_procedures, "field 'mTextProcedures'"), R.id.text_procedures, "field 'mTextProcedures'");
    target.mTextTakeCarTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_take_car_time, "field 'mTextTakeCarTime'"), R.id.text_take_car_time, "field 'mTextTakeCarTime'");
    target.mEditContent = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_content, "field 'mEditContent'"), R.id.edit_content, "field 'mEditContent'");
    // No clickable row is stored, so the description names only the onClick method.
    view = (View) finder.findRequiredView(source, R.id.ll_model, "method 'onClick'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_color, "method 'onClick'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_sell_area, "method 'onClick'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_take_car, "method 'onClick'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_procedures, "method 'onClick'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_take_car_time, "method 'onClick'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        target.onClick(v);
      }
    });
    // The explain and submit buttons go through the same onClick as the rows.
    view = (View) finder.findRequiredView(source, R.id.btn_explain, "method 'onClick'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the same seven fields set in bind; the fragment reaches this through ButterKnife.unbind
   * in onDestroyView.
   */
  @Override public void unbind(T target) {
    target.mTextModel = null;
    target.mTextColor = null;
    target.mTextSellArea = null;
    target.mTextTakeCar = null;
    target.mTextProcedures = null;
    target.mTextTakeCarTime = null;
    target.mEditContent = null;
  }
}
