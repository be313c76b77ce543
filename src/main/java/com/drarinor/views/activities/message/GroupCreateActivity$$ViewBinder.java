/*
 * Connects GroupCreateActivity's layout to its fields. bind looks up each view by id and casts it
 * into the matching field. For the image, delete and create views it also installs a debouncing
 * click listener that forwards to target.onClick; the two text fields get no listener. unbind
 * nulls the five fields but leaves the listeners on the views.
 */
package com.drarinor.views.activities.message;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarinor.R;

public class GroupCreateActivity$$ViewBinder<T extends GroupCreateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing, so the layout
    // must contain every id used here.
    view = finder.findRequiredView(source, R.id.image, "field 'mImageView' and method 'onClick'");
    target.mImageView = finder.castView(view, R.id.image, "field 'mImageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_del, "field 'btnDel' and method 'onClick'");
    target.btnDel = finder.castView(view, R.id.btn_del, "field 'btnDel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_create, "field 'btnCreate' and method 'onClick'");
    target.btnCreate = finder.castView(view, R.id.btn_create, "field 'btnCreate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    target.mEditName = finder.castView(finder.findRequiredView(source, R.id.edit_name, "field 'mEditName'"), R.id.edit_name, "field 'mEditName'");
    target.mEditIntroduce = finder.castView(finder.findRequiredView(source, R.id.edit_introduce, "field 'mEditIntroduce'"), R.id.edit_introduce, "field 'mEditIntroduce'");
  }

  @Override public void unbind(T target) {
    target.mImageView = null;
    target.btnDel = null;
    target.btnCreate = null;
    target.mEditName = null;
    target.mEditIntroduce = null;
  }
}
