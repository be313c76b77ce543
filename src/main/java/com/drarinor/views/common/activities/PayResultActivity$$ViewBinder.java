/*
 * Binds PayResultActivity's countdown text and check button by id, both required. It attaches to
 * the button a PayResultClickListener built from this binder and the target, and unbind clears
 * both fields.
 */
package com.drarinor.views.common.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.drarinor.R;

public class PayResultActivity$$ViewBinder<T extends PayResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tViewCountDown = finder.castView(finder.findRequiredView(source, R.id.tViewCountDown, "field 'tViewCountDown'"), R.id.tViewCountDown, "field 'tViewCountDown'");
    View view;
    // The button view is looked up once and used both for the field and for the click listener.
    view = finder.findRequiredView(source, R.id.btn_check, "field 'tViewCheck' and method 'onClick'");
    target.tViewCheck = finder.castView(view, R.id.btn_check, "field 'tViewCheck'");
    view.setOnClickListener(new PayResultClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.tViewCountDown = null;
    target.tViewCheck = null;
  }
}
