/*
 * Binds the three views of the CarModelCategoryActivity content layout to that activity's fields,
 * and sends clicks on the two "more" text views to its onClick. unbind clears only the view
 * fields.
 */
package com.drarinor.views.common.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarinor.R;

public class CarModelCategoryActivity$$ViewBinder<T extends com.drarinor.views.common.activities.CarModelCategoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time, naming the field from this description string, if the
    // layout has no view with this id. The activity's fields can therefore be used straight after
    // binding.
    view = finder.findRequiredView(source, R.id.image_cycle_view, "field 'imageCycleView'");
    target.imageCycleView = finder.castView(view, R.id.image_cycle_view, "field 'imageCycleView'");
    view = finder.findRequiredView(source, R.id.exterior_nineGrid, "field 'exteriorNineGrid'");
    target.exteriorNineGrid = finder.castView(view, R.id.exterior_nineGrid, "field 'exteriorNineGrid'");
    view = finder.findRequiredView(source, R.id.interior_nineGrid, "field 'interiorNineGrid'");
    target.interiorNineGrid = finder.castView(view, R.id.interior_nineGrid, "field 'interiorNineGrid'");
    // The "method 'onClick'" string is only the description used in the failure message. Both
    // "more" views are required, just like the fields.
    view = finder.findRequiredView(source, R.id.text_exterior_more, "method 'onClick'");
    // ButterKnife's DebouncingOnClickListener drops further clicks until the current one has been
    // posted. A quick double tap therefore starts one CarPhotoListActivity.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_interior_more, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the three view fields are nulled. The click listeners set on the two "more" views in bind
   * stay attached to those views.
   */
  @Override public void unbind(T target) {
    target.imageCycleView = null;
    target.exteriorNineGrid = null;
    target.interiorNineGrid = null;
  }
}
