/*
 * Butter Knife binder for ActivityDetailActivity. bind looks up each bound view by id in source,
 * casts it and assigns it to the target's field. It then attaches one listener object to each
 * button in the @OnClick list. unbind clears the view fields. The description strings name the
 * field or method in the error raised when a required view is missing.
 */
package com.drarinor.views.activities.resource.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.drarinor.R;

// Generated code from Butter Knife. Do not modify!
public class ActivityDetailActivity$$ViewBinder<T extends ActivityDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails instead of returning null, so the layout must contain every one of
    // these ids.
    target.mIvCommodity = finder.castView(finder.findRequiredView(source, R.id.iv_commodity, "field 'mIvCommodity'"), R.id.iv_commodity, "field 'mIvCommodity'");
    target.mTextTitle = finder.castView(finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'"), R.id.text_title, "field 'mTextTitle'");
    target.mTextPrice = finder.castView(finder.findRequiredView(source, R.id.text_price, "field 'mTextPrice'"), R.id.text_price, "field 'mTextPrice'");
    target.mTextEarnest = finder.castView(finder.findRequiredView(source, R.id.text_earnest, "field 'mTextEarnest'"), R.id.text_earnest, "field 'mTextEarnest'");
    target.mListComment = finder.castView(finder.findRequiredView(source, R.id.list_comment, "field 'mListComment'"), R.id.list_comment, "field 'mListComment'");
    target.mLlDialog = finder.castView(finder.findRequiredView(source, R.id.ll_dialog, "field 'mLlDialog'"), R.id.ll_dialog, "field 'mLlDialog'");
    target.mIv = finder.castView(finder.findRequiredView(source, R.id.iv, "field 'mIv'"), R.id.iv, "field 'mIv'");
    target.mTextDialogPrice = finder.castView(finder.findRequiredView(source, R.id.text_dialog_price, "field 'mTextDialogPrice'"), R.id.text_dialog_price, "field 'mTextDialogPrice'");
    target.mTagFlow = finder.castView(finder.findRequiredView(source, R.id.tag_flow, "field 'mTagFlow'"), R.id.tag_flow, "field 'mTagFlow'");
    // Each of the five buttons gets its own listener class, built from this binder and the target.
    View view;
    view = finder.findRequiredView(source, R.id.btn_tel, "method 'onClick'");
    view.setOnClickListener(new ActivityDetailClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_msg, "method 'onClick'");
    view.setOnClickListener(new ActivityDetailFirstClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_buy, "method 'onClick'");
    view.setOnClickListener(new ActivityDetailSecondClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    view.setOnClickListener(new ActivityDetailThirdClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    view.setOnClickListener(new ActivityDetailFourthClickListener(this, target));
  }

  /**
   * Only the fields are cleared; the click listeners stay set on the views.
   */
  @Override public void unbind(T target) {
    target.mIvCommodity = null;
    target.mTextTitle = null;
    target.mTextPrice = null;
    target.mTextEarnest = null;
    target.mListComment = null;
    target.mLlDialog = null;
    target.mIv = null;
    target.mTextDialogPrice = null;
    target.mTagFlow = null;
  }
}
