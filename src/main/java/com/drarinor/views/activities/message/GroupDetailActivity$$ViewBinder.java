/*
 * Connects GroupDetailActivity's layout to its ten view fields and routes five clickable views to
 * target.onClick. bind looks up each view by id and casts it into its field. text_invite gets both
 * a field and a click listener, while ll_group, ll_new_msg, btn_clear and btn_exit get only
 * listeners. Each listener is a DebouncingOnClickListener, so rapid repeated taps are collapsed
 * into one. unbind nulls the ten fields only, and the listeners stay on the views.
 */
package com.drarinor.views.activities.message;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarinor.R;

public class GroupDetailActivity$$ViewBinder<T extends GroupDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with the quoted field description if its id is absent, so the
    // layout must hold every id listed here.
    target.mTextAmount = finder.castView(finder.findRequiredView(source, R.id.text_amount, "field 'mTextAmount'"), R.id.text_amount, "field 'mTextAmount'");
    target.mLlContainer = finder.castView(finder.findRequiredView(source, R.id.ll_container, "field 'mLlContainer'"), R.id.ll_container, "field 'mLlContainer'");
    target.mTextGroupNickName = finder.castView(finder.findRequiredView(source, R.id.text_group_nickname, "field 'mTextGroupNickName'"), R.id.text_group_nickname, "field 'mTextGroupNickName'");
    target.mTextGroupNo = finder.castView(finder.findRequiredView(source, R.id.text_group_no, "field 'mTextGroupNo'"), R.id.text_group_no, "field 'mTextGroupNo'");
    target.mAvatar = finder.castView(finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'"), R.id.avatar, "field 'mAvatar'");
    target.mMasterAvatar = finder.castView(finder.findRequiredView(source, R.id.master_avatar, "field 'mMasterAvatar'"), R.id.master_avatar, "field 'mMasterAvatar'");
    target.mTextName = finder.castView(finder.findRequiredView(source, R.id.text_name, "field 'mTextName'"), R.id.text_name, "field 'mTextName'");
    // The invite view is both stored and clickable, so showBasic can hide it and onClick can react
    // to it.
    view = finder.findRequiredView(source, R.id.text_invite, "field 'mTextInvite' and method 'onClick'");
    target.mTextInvite = finder.castView(view, R.id.text_invite, "field 'mTextInvite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    target.mTextIntroduce = finder.castView(finder.findRequiredView(source, R.id.text_introduce, "field 'mTextIntroduce'"), R.id.text_introduce, "field 'mTextIntroduce'");
    target.mSwitcherNotify = finder.castView(finder.findRequiredView(source, R.id.switcher_notify, "field 'mSwitcherNotify'"), R.id.switcher_notify, "field 'mSwitcherNotify'");
    // These four views have no field; the activity tells them apart by id inside onClick.
    view = finder.findRequiredView(source, R.id.ll_group, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_new_msg, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_clear, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_exit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the same fields bind filled; the anonymous listeners still keep a reference to target.
   */
  @Override public void unbind(T target) {
    target.mTextAmount = null;
    target.mLlContainer = null;
    target.mTextGroupNickName = null;
    target.mTextGroupNo = null;
    target.mAvatar = null;
    target.mMasterAvatar = null;
    target.mTextName = null;
    target.mTextInvite = null;
    target.mTextIntroduce = null;
    target.mSwitcherNotify = null;
  }
}
