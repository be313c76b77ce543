/*
 * Connects ProfileActivity's view fields and click handling to the views found in a given source.
 * bind looks up each id in `source` through the finder, casts it into the matching field on the
 * target, and attaches a listener to the seven clickable views. Each listener gets both this
 * binder and the target. unbind clears only the fields that bind assigned, leaving the listeners
 * in place on the views.
 */
package com.drarinor.views.common.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.drarinor.R;

public class ProfileActivity$$ViewBinder<T extends ProfileActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // `view` is reused for the views that need both a field and a click listener. Views that
        // only need a field are looked up and cast inline further down.
        View view;
        // ButterKnife's required lookup throws when no view in `source` has the id, and the
        // description string appears in that error. Every id in this method must therefore exist
        // in the bound source.
        view = finder.findRequiredView(source, R.id.bg, "field 'bg' and method 'onClick'");
        target.bg = finder.castView(view, R.id.bg, "field 'bg'");
        // Each clickable view gets its own listener instance, built from this binder and the
        // target.
        view.setOnClickListener(new ProfileClickListener(this, target));
        view = finder.findRequiredView(source, R.id.image_avatar, "field 'imageAvatar' and method 'onClick'");
        target.imageAvatar = finder.castView(view, R.id.image_avatar, "field 'imageAvatar'");
        view.setOnClickListener(new ProfileClickListenerTwo(this, target));
        // From here to brand_container the views are display-only, so no listener is attached.
        target.textTitle = finder.castView(finder.findRequiredView(source, R.id.text_title, "field 'textTitle'"), R.id.text_title, "field 'textTitle'");
        target.ll_authentication_container = finder.castView(finder.findRequiredView(source, R.id.ll_authentication_container, "field 'll_authentication_container'"), R.id.ll_authentication_container, "field 'll_authentication_container'");
        target.textTel = finder.castView(finder.findRequiredView(source, R.id.text_tel, "field 'textTel'"), R.id.text_tel, "field 'textTel'");
        target.textAddress = finder.castView(finder.findRequiredView(source, R.id.text_address, "field 'textAddress'"), R.id.text_address, "field 'textAddress'");
        target.textSignature = finder.castView(finder.findRequiredView(source, R.id.text_signature, "field 'textSignature'"), R.id.text_signature, "field 'textSignature'");
        target.textTrailerService = finder.castView(finder.findRequiredView(source, R.id.text_trailer_service, "field 'textTrailerService'"), R.id.text_trailer_service, "field 'textTrailerService'");
        target.ll_trailer_service = finder.castView(finder.findRequiredView(source, R.id.ll_trailer_service, "field 'll_trailer_service'"), R.id.ll_trailer_service, "field 'll_trailer_service'");
        target.sales_specialist_container = finder.castView(finder.findRequiredView(source, R.id.sales_specialist_container, "field 'sales_specialist_container'"), R.id.sales_specialist_container, "field 'sales_specialist_container'");
        target.brand_container = finder.castView(finder.findRequiredView(source, R.id.brand_container, "field 'brand_container'"), R.id.brand_container, "field 'brand_container'");
        view = finder.findRequiredView(source, R.id.ll_sell_resource, "field 'llSellResource' and method 'onClick'");
        target.llSellResource = finder.castView(view, R.id.ll_sell_resource, "field 'llSellResource'");
        view.setOnClickListener(new ProfileClickListenerThree(this, target));
        view = finder.findRequiredView(source, R.id.btn_add_friends, "field 'btnAddFriends' and method 'onClick'");
        target.btnAddFriends = finder.castView(view, R.id.btn_add_friends, "field 'btnAddFriends'");
        view.setOnClickListener(new ProfileClickListenerFour(this, target));
        view = finder.findRequiredView(source, R.id.btn_chat, "field 'btnChat' and method 'onClick'");
        target.btnChat = finder.castView(view, R.id.btn_chat, "field 'btnChat'");
        // The chat button, the phone button and the company-account row all get new
        // ProfileClickListener instances, the same listener class used for the background.
        view.setOnClickListener(new ProfileClickListener(this, target));
        view = finder.findRequiredView(source, R.id.btn_tel, "field 'btnTel' and method 'onClick'");
        target.btnTel = finder.castView(view, R.id.btn_tel, "field 'btnTel'");
        view.setOnClickListener(new ProfileClickListener(this, target));
        // The company-account row is looked up only to attach its listener. No field holds it, so
        // unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.ll_company_account, "method 'onClick'");
        view.setOnClickListener(new ProfileClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Only the fields are nulled. The click listeners set in bind stay attached to their
        // views.
        target.bg = null;
        target.imageAvatar = null;
        target.textTitle = null;
        target.ll_authentication_container = null;
        target.textTel = null;
        target.textAddress = null;
        target.textSignature = null;
        target.textTrailerService = null;
        target.ll_trailer_service = null;
        target.sales_specialist_container = null;
        target.brand_container = null;
        target.llSellResource = null;
        target.btnAddFriends = null;
        target.btnChat = null;
        target.btnTel = null;
    }
}
