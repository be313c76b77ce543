/*
 * Binds MyFragment's views for ButterKnife. bind finds each view by id in source and stores the
 * eight field views on target. It also attaches a click listener, built from this binder and
 * target, to each of the ten clickable views. unbind clears the fields again.
 */
package com.drarinor.views.fragments.my;

import android.view.View;

import butterknife.ButterKnife;

import com.drarinor.R;

public class MyFragment$$ViewBinder<T extends MyFragment>
    implements ButterKnife.ViewBinder<T> {
  /**
   * The view local is reused for each view that needs both a field and a listener.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field or method when the id is absent
    // from the layout; the same view is then cast to the field's type.
    view = finder.findRequiredView(source, R.id.img_bg, "field 'imgBg' and method 'onClick'");
    target.imgBg = finder.castView(view, R.id.img_bg, "field 'imgBg'");
    view.setOnClickListener(new MyFragmentFirstClickListener(this, target));
    // Avatar, name, sign and amount are bound as fields only, with no listener.
    target.headPortrait = finder.castView(finder.findRequiredView(source, R.id.avatar, "field 'headPortrait'"), R.id.avatar, "field 'headPortrait'");
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvSign = finder.castView(finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign'"), R.id.tv_sign, "field 'tvSign'");
    view = finder.findRequiredView(source, R.id.tv_my_assure, "field 'tvMyAssure' and method 'onClick'");
    target.tvMyAssure = finder.castView(view, R.id.tv_my_assure, "field 'tvMyAssure'");
    view.setOnClickListener(new MyFragmentThirdClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_exhibition, "field 'tvExhibition' and method 'onClick'");
    target.tvExhibition = finder.castView(view, R.id.tv_exhibition, "field 'tvExhibition'");
    view.setOnClickListener(new MyFragmentClickListener1(this, target));
    target.tvAmount = finder.castView(finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'"), R.id.tv_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onClick'");
    target.tvService = finder.castView(view, R.id.tv_service, "field 'tvService'");
    view.setOnClickListener(new MyFragmentClickListener2(this, target));
    // From here on the views get listeners but no field on target.
    view = finder.findRequiredView(source, R.id.rl_info, "method 'onClick'");
    view.setOnClickListener(new MyFragmentClickListener3(this, target));
    view = finder.findRequiredView(source, R.id.tv_my_car_source, "method 'onClick'");
    view.setOnClickListener(new MyFragmentClickListener4(this, target));
    view = finder.findRequiredView(source, R.id.ll_my_assure, "method 'onClick'");
    view.setOnClickListener(new MyFragmentClickListener5(this, target));
    view = finder.findRequiredView(source, R.id.tv_rob_buy, "method 'onClick'");
    view.setOnClickListener(new MyFragmentClickListener6(this, target));
    view = finder.findRequiredView(source, R.id.ll_wallet, "method 'onClick'");
    view.setOnClickListener(new MyFragmentClickListener7(this, target));
    view = finder.findRequiredView(source, R.id.tv_setting, "method 'onClick'");
    view.setOnClickListener(new MyFragmentSecondClickListener(this, target));
  }

  /**
   * Only the eight fields are cleared; listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.imgBg = null;
    target.headPortrait = null;
    target.tvName = null;
    target.tvSign = null;
    target.tvMyAssure = null;
    target.tvExhibition = null;
    target.tvAmount = null;
    target.tvService = null;
  }
}
