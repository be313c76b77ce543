/*
 * ButterKnife binder for GuideActivity. bind looks up the required view pager, button and dot row
 * by id, casts them into the activity's fields and sets the button's click listener; unbind nulls
 * the three fields.
 */
package com.drarinor.views.activities;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.drarinor.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.viewpager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.btnExperience, "field 'btnExperience' and method 'onClick'");
    target.btnExperience = (Button) finder.castView(view, R.id.btnExperience, "field 'btnExperience'");
    // The click listener is given both this binder and the target activity.
    view.setOnClickListener(new GuideClickListener(
        this,  target
    ));
    target.llPoints = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_points, "field 'llPoints'"), R.id.ll_points, "field 'llPoints'");
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays on the button.
   */
  @Override
  public void unbind(T target) {
    target.viewpager = null;
    target.btnExperience = null;
    target.llPoints = null;
  }
}
