/*
 * Binds LoginActivity's views. Each required view is looked up by id and cast into its target
 * field. The code button, the register text and the login button each get their own listener
 * object. Each findRequiredView call gets a description naming the field or method it serves, for
 * its error message. unbind clears the four fields and leaves the listeners on the views.
 */
package com.drarinor.views.activities.my;

import android.view.View;

import butterknife.ButterKnife;

import com.drarinor.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.edit_mobile, "field 'editMobile'");
        target.editMobile = finder.castView(view, R.id.edit_mobile, "field 'editMobile'");
        view = finder.findRequiredView(source, R.id.edit_code, "field 'mEditCode'");
        target.mEditCode = finder.castView(view, R.id.edit_code, "field 'mEditCode'");
        view = finder.findRequiredView(source, R.id.btn_code, "field 'mBtnCode' and method 'onClick'");
        target.mBtnCode = finder.castView(view, R.id.btn_code, "field 'mBtnCode'");
        // At this point view still holds btn_code, so the listener is attached to that button
        // before view is reused for root_container.
        view.setOnClickListener(new LoginBinderClickListener(this, target));
        view = finder.findRequiredView(source, R.id.root_container, "field 'rootContainer'");
        target.rootContainer = finder.castView(view, R.id.root_container, "field 'rootContainer'");
        view = finder.findRequiredView(source, R.id.tv_register, "method 'onClick'");
        view.setOnClickListener(new LoginBinderClickListenerB(this, target));
        view = finder.findRequiredView(source, R.id.btn_login, "method 'onClick'");
        view.setOnClickListener(new LoginBinderClickListenerC(this, target));
    }

    @Override public void unbind(T target) {
        target.editMobile = null;
        target.mEditCode = null;
        target.mBtnCode = null;
        target.rootContainer = null;
    }
}
