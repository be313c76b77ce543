/*
 * Confirm handler for the pay dialog. It publishes only when the password view holds exactly six
 * characters; it then sets the action type, calls publishWithType(1) and closes the dialog.
 * Shorter, longer or null input does nothing and leaves the dialog open.
 */
package com.drarinor.views.activities.resource.fragments;

import android.view.View;

class PublishTextConfirmListener implements View.OnClickListener {
    final PublishTextFragment fragment;

    PublishTextConfirmListener(PublishTextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.passwordView.getPassWord() != null && fragment.passwordView.getPassWord().length() == 6) {
            fragment.actionType = fragment.pushAction;
            fragment.publishWithType(1);
            fragment.payDialog.dismiss();
        }
    }
}
