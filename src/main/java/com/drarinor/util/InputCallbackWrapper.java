/*
 * Forwards each MaterialDialog input event, with the dialog and text unchanged, to the callback
 * given at construction; DialogUtils.inputDialog installs it.
 */
package com.drarinor.util;

import com.afollestad.materialdialogs.MaterialDialog;

final class InputCallbackWrapper implements MaterialDialog.InputCallback {

    final MaterialDialog.InputCallback callback;

    InputCallbackWrapper(MaterialDialog.InputCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onInput(@android.support.annotation.NonNull MaterialDialog dialog, CharSequence input) {
        callback.onInput(dialog, input);
    }
}
