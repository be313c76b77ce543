/*
 * Builds preconfigured MaterialDialog instances for confirmation, item lists, indeterminate
 * progress, text input and custom content. Button presses go through small SingleButtonCallback
 * adapters in this package, which turn the library's (dialog, action) callback into a plain
 * View.OnClickListener call. Confirm dialogs pass the dialog's root view to that listener, and
 * custom-view dialogs pass the supplied view. Each method only builds the dialog; callers still
 * call show().
 */
package com.drarinor.util;

import android.content.Context;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.drarinor.R;

public class DialogUtils {

    /**
     * Resolves the string resource id through the context, then delegates to the four-argument
     * form with no cancel handler.
     */
    public static MaterialDialog confirmDialog(Context context, int content, View.OnClickListener listener) {
        return confirmDialog(context, context.getString(content), listener, null);
    }

    /**
     * Delegates with a null negativeListener, so no negative callback is attached.
     */
    public static MaterialDialog confirmDialog(Context context, String content, View.OnClickListener listener) {
        return confirmDialog(context, content, listener, null);
    }

    /**
     * The positive listener receives the dialog's root view. Cancel simply closes the dialog
     * unless negativeListener is given.
     */
    public static MaterialDialog confirmDialog(Context context, String content, View.OnClickListener listener, View.OnClickListener negativeListener) {
        // The title, button labels and colors all come from app resources, and the positive
        // callback is set on the builder before build.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .title(R.string.hint)
                .content(content)
                .positiveText(R.string.confirm)
                .positiveColor(context.getResources().getColor(R.color.colorPrimary))
                .negativeColor(context.getResources().getColor(R.color.gray))
                .negativeText(R.string.cancel)
                .onPositive(new PositiveClickListener(listener));
        MaterialDialog dialog = builder.build();
        if (null != negativeListener) {
            // The negative callback is attached through the builder after build, and only when
            // negativeListener is non-null.
            dialog.getBuilder().onNegative(new NegativeClickListener(negativeListener));
        }
        return dialog;
    }

    /**
     * items is a string-array resource id; the callback receives the tapped position and its text.
     * No title or buttons are set.
     */
    public static MaterialDialog listDialog(Context context, int items, MaterialDialog.ListCallback callback) {
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .items(items)
                .itemsCallback(callback)
                .build();
        return dialog;
    }

    public static MaterialDialog progressDialog(Context context, int content) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .content(content)
                .progress(true, 100, true)
                .widgetColor(context.getResources().getColor(R.color.colorPrimary));
        MaterialDialog dialog = builder.build();
        // Taps outside the dialog no longer dismiss it; this call does not block the back key.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * The wrapper forwards each onInput call unchanged to inputCallback.
     */
    public static MaterialDialog inputDialog(Context context, int title, MaterialDialog.InputCallback inputCallback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .title(title)
                .widgetColor(context.getResources().getColor(R.color.colorPrimary))
                .positiveColor(context.getResources().getColor(R.color.colorPrimary))
                .input("", "", new InputCallbackWrapper(inputCallback));
        return builder.build();
    }

    public static MaterialDialog customViewDialog(Context context, View customView, View.OnClickListener listener) {
        return customViewDialog(context, customView, listener, null);
    }

    public static MaterialDialog customViewDialog(Context context, View customView, View.OnClickListener listener, View.OnClickListener negativeListener) {
        // customView(customView, false) adds the view without wrapping it in a scroll view, so
        // tall content has to handle its own scrolling.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .title(R.string.hint)
                .customView(customView, false)
                .positiveText(R.string.confirm)
                .positiveColor(context.getResources().getColor(R.color.colorPrimary))
                .negativeColor(context.getResources().getColor(R.color.gray))
                .negativeText(R.string.cancel)
                .onPositive(new PositiveCustomViewListener(listener, customView));
        MaterialDialog dialog = builder.build();
        // Both button callbacks receive customView itself rather than the dialog root, so handlers
        // can read fields from it directly.
        if (null != negativeListener) {
            dialog.getBuilder().onNegative(new NegativeCustomViewListener(negativeListener, customView));
        }
        return dialog;
    }
}
