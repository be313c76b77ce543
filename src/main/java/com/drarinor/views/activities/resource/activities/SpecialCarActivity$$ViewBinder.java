/*
 * Butter Knife binder that fills SpecialCarActivity's banner and list fields from a source view.
 * findRequiredView reports the field name when an id is missing, and unbind clears both fields.
 */
package com.drarinor.views.activities.resource.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.drarinor.R;
import com.drarinor.views.widgets.CustomListView;
import com.drarinor.views.widgets.ImageCycleView;

public class SpecialCarActivity$$ViewBinder<T extends SpecialCarActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_cycle_view, "field 'mImageCycleView'");
    target.mImageCycleView = (ImageCycleView) finder.castView(view, R.id.image_cycle_view, "field 'mImageCycleView'");
    view = finder.findRequiredView(source, R.id.custom_list, "field 'mCustomList'");
    target.mCustomList = (CustomListView) finder.castView(view, R.id.custom_list, "field 'mCustomList'");
  }

  /**
   * Nulling the fields drops the activity's view references once it is unbound.
   */
  @Override public void unbind(T target) {
    target.mImageCycleView = null;
    target.mCustomList = null;
  }
}
