/*
 * Connects the sincerity offer screen to its layout: it stores the area text, the preferential
 * radio group and the amount field in the target's fields, and wires the area row and the confirm
 * button to the target's onClick through debouncing listeners. unbind clears only those three
 * fields, since the two clickable views are never stored.
 */
package com.drarinor.views.activities.resource.activities;

import android.view.View;

import com.drarinor.R;

public class SincerityOfferActivity$$ViewBinder<T extends com.drarinor.views.activities.resource.activities.SincerityOfferActivity> implements butterknife.ButterKnife.ViewBinder<T> {
	@Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.text_sell_area, "field 'mTextSellArea'");
		target.mTextSellArea = finder.castView(view, R.id.text_sell_area, "field 'mTextSellArea'");
		view = finder.findRequiredView(source, R.id.rdb_preferential, "field 'mRdbPreferential'");
		target.mRdbPreferential = finder.castView(view, R.id.rdb_preferential, "field 'mRdbPreferential'");
		view = finder.findRequiredView(source, R.id.edit_preferential, "field 'mEditPreferential'");
		target.mEditPreferential = finder.castView(view, R.id.edit_preferential, "field 'mEditPreferential'");
		// The area row and confirm button are looked up only to attach listeners, yet
		// findRequiredView still fails if either ID is missing.
		view = finder.findRequiredView(source, R.id.ll_area, "method 'onClick'");
		view.setOnClickListener(
			new butterknife.internal.DebouncingOnClickListener() {
				@Override public void doClick(
					android.view.View view) {
					target.onClick(view);
				}
			});
		view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
		view.setOnClickListener(
			new butterknife.internal.DebouncingOnClickListener() {
				@Override public void doClick(
					android.view.View view) {
					target.onClick(view);
				}
			});
	}
	@Override public void unbind(T target) {
		target.mTextSellArea = null;
		target.mRdbPreferential = null;
		target.mEditPreferential = null;
	}
}
