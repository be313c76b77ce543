/*
 * Wires the member-type radio group into its activity field. bind looks up the view with id
 * type_group in the given source, failing if it is absent, and casts it into the field; unbind
 * sets the field back to null.
 */
package com.drarinor.views.activities.my;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.drarinor.R;

// Generated code from Butter Knife. Do not modify!
public class RegisterMemberTypeActivity$$ViewBinder<T extends com.drarinor.views.activities.my.RegisterMemberTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.type_group, "field 'typeGroup'");
    target.typeGroup = finder.castView(view, R.id.type_group, "field 'typeGroup'");
  }

  @Override public void unbind(T target) {
    target.typeGroup = null;
  }
}
