/*
 * Connects a SearchNormalFragment to its inflated layout. bind looks up six widgets by resource id
 * and stores them in the fragment's package-visible fields. It also attaches click listeners to
 * eight views, and each listener forwards to the fragment's single onClick, which dispatches on
 * the view id. unbind clears the stored widget fields so the fragment no longer holds them; the
 * listeners stay on the views.
 */
package com.drarinor.views.activities.resource.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarinor.R;

/**
 * T is bounded by SearchNormalFragment so the package-visible fields and onClick can be reached
 * directly. target is final because every anonymous listener captures it.
 */
public class SearchNormalFragment$$ViewBinder<T extends SearchNormalFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds each clickable view in turn; it is reassigned before every setOnClickListener call.
    View view;
    // Each lookup is required: if the id is absent from source, the finder fails using the quoted
    // field description. castView then checks the widget against the field's declared type.
    target.mTextModel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_model, "field 'mTextModel'"), R.id.text_model, "field 'mTextModel'");
    target.mTextColor = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_color, "field 'mTextColor'"), R.id.text_color, "field 'mTextColor'");
    target.mTextSellArea = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_sell_area, "field 'mTextSellArea'"), R.id.text_sell_area, "field 'mTextSellArea'");
    target.mEditContent = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_content, "field 'mEditContent'"), R.id.edit_content, "field 'mEditContent'");
    target.mTextMemberType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_member_type, "field 'mTextMemberType'"), R.id.text_member_type, "field 'mTextMemberType'");
    // ll_member is both stored and clickable, so one lookup feeds both the field and the listener,
    // and the description names both uses.
    view = (View) finder.findRequiredView(source, R.id.ll_member, "field 'mLlMember' and method 'onClick'");
    target.mLlMember = (LinearLayout) finder.castView(view, R.id.ll_member, "field 'mLlMember'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        target.onClick(v);
      }
    });
    // The seven views from here on are looked up only for their listeners and are never stored on
    // the fragment.
    view = (View) finder.findRequiredView(source, R.id.ll_model, "method 'onClick'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_color, "method 'onClick'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_sell_area, "method 'onClick'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_publish, "method 'onClick'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_buy_earnest, "method 'onClick'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_buy_publish_push, "method 'onClick'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_buy_publish, "method 'onClick'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears exactly the six fields filled in bind. The fragment's onResume checks mTextModel for
   * null before touching the views.
   */
  @Override public void unbind(T target) {
    target.mTextModel = null;
    target.mTextColor = null;
    target.mTextSellArea = null;
    target.mEditContent = null;
    target.mTextMemberType = null;
    target.mLlMember = null;
  }
}
