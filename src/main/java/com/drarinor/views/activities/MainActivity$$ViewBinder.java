/*
 * ButterKnife binder that fills MainActivity's tab layout field from the required tab_layout view
 * and nulls it on unbind; bind fails when that view is missing or is not a CommonTabLayout.
 */
package com.drarinor.views.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.drarinor.R;
import com.flyco.tablayout.CommonTabLayout;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTabLayout = (CommonTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'"), R.id.tab_layout, "field 'mTabLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mTabLayout = null;
  }
}
