/*
 * Connects the car search detail screen to its layout: each view the screen uses is looked up by
 * resource ID in the given source, cast to the type of the matching target field and stored there.
 * Four buttons are also wired to the target's single onClick method, which then tells them apart
 * by view ID. bind has to run before the screen touches any of these fields, and unbind sets the
 * same fields back to null. findRequiredView fails when an ID is absent from the layout, and the
 * quoted string passed with each lookup names the field or method in that failure message.
 */
package com.drarinor.views.activities.resource.activities;

import android.view.View;

import com.drarinor.R;

public class SearchCarDetailActivity$$ViewBinder<T extends com.drarinor.views.activities.resource.activities.SearchCarDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
	/**
	 * One local view variable is reused for every lookup. Each ID is looked up once, then either
	 * cast into its field, given a listener, or both.
	 */
	@Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
		target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
		view = finder.findRequiredView(source, R.id.text_car_model, "field 'mTextCarModel'");
		target.mTextCarModel = finder.castView(view, R.id.text_car_model, "field 'mTextCarModel'");
		view = finder.findRequiredView(source, R.id.text_status, "field 'mTextStatus'");
		target.mTextStatus = finder.castView(view, R.id.text_status, "field 'mTextStatus'");
		view = finder.findRequiredView(source, R.id.text_color, "field 'mTextColor'");
		target.mTextColor = finder.castView(view, R.id.text_color, "field 'mTextColor'");
		view = finder.findRequiredView(source, R.id.text_sell_area, "field 'mTextSellArea'");
		target.mTextSellArea = finder.castView(view, R.id.text_sell_area, "field 'mTextSellArea'");
		view = finder.findRequiredView(source, R.id.ll_take_car_area, "field 'mllTakeCarArea'");
		target.mllTakeCarArea = finder.castView(view, R.id.ll_take_car_area, "field 'mllTakeCarArea'");
		view = finder.findRequiredView(source, R.id.text_take_car_area, "field 'mTextTakeCarArea'");
		target.mTextTakeCarArea = finder.castView(view, R.id.text_take_car_area, "field 'mTextTakeCarArea'");
		view = finder.findRequiredView(source, R.id.ll_procedures, "field 'mllProcedures'");
		target.mllProcedures = finder.castView(view, R.id.ll_procedures, "field 'mllProcedures'");
		view = finder.findRequiredView(source, R.id.text_procedures, "field 'mTextProcedures'");
		target.mTextProcedures = finder.castView(view, R.id.text_procedures, "field 'mTextProcedures'");
		view = finder.findRequiredView(source, R.id.ll_take_car_time, "field 'mllTakeCarTime'");
		target.mllTakeCarTime = finder.castView(view, R.id.ll_take_car_time, "field 'mllTakeCarTime'");
		view = finder.findRequiredView(source, R.id.text_take_car_time, "field 'mTextTakeCarTime'");
		target.mTextTakeCarTime = finder.castView(view, R.id.text_take_car_time, "field 'mTextTakeCarTime'");
		view = finder.findRequiredView(source, R.id.text_price, "field 'mTextPrice'");
		target.mTextPrice = finder.castView(view, R.id.text_price, "field 'mTextPrice'");
		view = finder.findRequiredView(source, R.id.ll_offer, "field 'mllOffer'");
		target.mllOffer = finder.castView(view, R.id.ll_offer, "field 'mllOffer'");
		// This button is both stored in a field and given a click listener, so its description
		// names both the field and the onClick method.
		view = finder.findRequiredView(source, R.id.btn_check_list, "field 'mBtnCheckList' and method 'onClick'");
		target.mBtnCheckList = finder.castView(view, R.id.btn_check_list, "field 'mBtnCheckList'");
		// ButterKnife's debouncing listener collapses rapid repeated taps into one call, so a
		// double tap doesn't start two child screens.
		view.setOnClickListener(
			new butterknife.internal.DebouncingOnClickListener() {
				@Override public void doClick(
					android.view.View view) {
					target.onClick(view);
				}
			});
		// The cancel button gets the same treatment. The screen's onClick answers it by showing a
		// confirmation dialog, not by cancelling at once.
		view = finder.findRequiredView(source, R.id.btn_cancel_offer, "field 'mBtnCancelOffer' and method 'onClick'");
		target.mBtnCancelOffer = finder.castView(view, R.id.btn_cancel_offer, "field 'mBtnCancelOffer'");
		view.setOnClickListener(
			new butterknife.internal.DebouncingOnClickListener() {
				@Override public void doClick(
					android.view.View view) {
					target.onClick(view);
				}
			});
		view = finder.findRequiredView(source, R.id.ll_cancel_offer, "field 'mllCancelOffer'");
		target.mllCancelOffer = finder.castView(view, R.id.ll_cancel_offer, "field 'mllCancelOffer'");
		view = finder.findRequiredView(source, R.id.text_summary, "field 'mTextSummary'");
		target.mTextSummary = finder.castView(view, R.id.text_summary, "field 'mTextSummary'");
		// These two offer buttons only get a listener and no field, so unbind has nothing to clear
		// for them.
		view = finder.findRequiredView(source, R.id.btn_normal, "method 'onClick'");
		view.setOnClickListener(
			new butterknife.internal.DebouncingOnClickListener() {
				@Override public void doClick(
					android.view.View view) {
					target.onClick(view);
				}
			});
		view = finder.findRequiredView(source, R.id.btn_sincerity, "method 'onClick'");
		view.setOnClickListener(
			new butterknife.internal.DebouncingOnClickListener() {
				@Override public void doClick(
					android.view.View view) {
					target.onClick(view);
				}
			});
	}
	/**
	 * Nulls exactly the 17 fields that bind assigned. The click listeners stay attached to their
	 * views.
	 */
	@Override public void unbind(T target) {
		target.mTextTitle = null;
		target.mTextCarModel = null;
		target.mTextStatus = null;
		target.mTextColor = null;
		target.mTextSellArea = null;
		target.mllTakeCarArea = null;
		target.mTextTakeCarArea = null;
		target.mllProcedures = null;
		target.mTextProcedures = null;
		target.mllTakeCarTime = null;
		target.mTextTakeCarTime = null;
		target.mTextPrice = null;
		target.mllOffer = null;
		target.mBtnCheckList = null;
		target.mBtnCancelOffer = null;
		target.mllCancelOffer = null;
		target.mTextSummary = null;
	}
}
