/*
 * ButterKnife binder for MyDirectSellingDetailActivity. bind finds each annotated view in the
 * source, casts it to its field's type and assigns it. It then attaches click listeners to the
 * phone button and the user row, and both forward to the activity's single onClick(View), which
 * tells them apart by id. unbind nulls the view fields and leaves the listeners on the views.
 */
package com.drarinor.views.activities.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarinor.R;

public class MyDirectSellingDetailActivity$$ViewBinder<T extends com.drarinor.views.activities.my.MyDirectSellingDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup uses findRequiredView, so a layout missing any of these ids fails at bind time
    // with the field named in the description string, instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.text_time, "field 'mTextTime'");
    target.mTextTime = finder.castView(view, R.id.text_time, "field 'mTextTime'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.text_price, "field 'mTextPrice'");
    target.mTextPrice = finder.castView(view, R.id.text_price, "field 'mTextPrice'");
    view = finder.findRequiredView(source, R.id.text_guide_price, "field 'mTextGuidePrice'");
    target.mTextGuidePrice = finder.castView(view, R.id.text_guide_price, "field 'mTextGuidePrice'");
    view = finder.findRequiredView(source, R.id.text_sale_area, "field 'mTextSaleArea'");
    target.mTextSaleArea = finder.castView(view, R.id.text_sale_area, "field 'mTextSaleArea'");
    view = finder.findRequiredView(source, R.id.text_lift_car_location, "field 'mTextLiftCarLocation'");
    target.mTextLiftCarLocation = finder.castView(view, R.id.text_lift_car_location, "field 'mTextLiftCarLocation'");
    view = finder.findRequiredView(source, R.id.text_color, "field 'mTextColor'");
    target.mTextColor = finder.castView(view, R.id.text_color, "field 'mTextColor'");
    // This field name breaks the m-prefixed pattern of the others, and the binder writes to
    // exactly the name the activity declares, so the two must change together.
    view = finder.findRequiredView(source, R.id.img_company_logo, "field 'imgLogo'");
    target.imgLogo = finder.castView(view, R.id.img_company_logo, "field 'imgLogo'");
    view = finder.findRequiredView(source, R.id.text_company, "field 'mTextCompany'");
    target.mTextCompany = finder.castView(view, R.id.text_company, "field 'mTextCompany'");
    view = finder.findRequiredView(source, R.id.text_place, "field 'mTextPlace'");
    target.mTextPlace = finder.castView(view, R.id.text_place, "field 'mTextPlace'");
    view = finder.findRequiredView(source, R.id.text_configure, "field 'mTextConfigure'");
    target.mTextConfigure = finder.castView(view, R.id.text_configure, "field 'mTextConfigure'");
    view = finder.findRequiredView(source, R.id.ll_label_container, "field 'mLlLabelContainer'");
    target.mLlLabelContainer = finder.castView(view, R.id.ll_label_container, "field 'mLlLabelContainer'");
    // DebouncingOnClickListener drops a click that follows another too quickly. p0 is the clicked
    // view, passed on so onClick can switch on its id.
    view = finder.findRequiredView(source, R.id.btn_tel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_user, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The click listeners set in bind are not removed here; they stay on the views and keep a
   * reference to the target.
   */
  @Override public void unbind(T target) {
    target.mTextTime = null;
    target.mTextTitle = null;
    target.mTextPrice = null;
    target.mTextGuidePrice = null;
    target.mTextSaleArea = null;
    target.mTextLiftCarLocation = null;
    target.mTextColor = null;
    target.imgLogo = null;
    target.mTextCompany = null;
    target.mTextPlace = null;
    target.mTextConfigure = null;
    target.mLlLabelContainer = null;
  }
}
