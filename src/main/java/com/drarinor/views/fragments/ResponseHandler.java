/*
 * Parses each response string posted by RequestCallback as a JSON object with msg and data fields
 * and an optional flag. It then calls the fragment's success hook, with the flag as a type or
 * without one. Data equal to the text null, in any case, is replaced by msg. A msg other than
 * SUCCESS is also shown in a snackbar. A missing msg or data field, or invalid JSON, is only
 * logged, and no hook is called.
 */
package com.drarinor.views.fragments;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.drarinor.util.LogUtil;
import com.drarinor.util.SnackbarUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ResponseHandler extends Handler {

    final BaseFragment fragment;

    ResponseHandler(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            JSONObject object = new JSONObject(msg.obj.toString());
            String type = null;
            // A missing flag and a flag whose text is null both lead to the one-argument success.
            if (object.has("flag")) type = object.getString("flag");
            String message = object.getString("msg");
            String result = object.getString("data");
            // falls back to the message when the response carries no data
            if (type != null && !type.equalsIgnoreCase("null")) {
                // For example, {"flag":"list","msg":"OK","data":"null"} gives success("OK",
                // "list").
                String json = result.equalsIgnoreCase("null") ? message : result;
                fragment.success(json, type);
            } else {
                String json = result.equalsIgnoreCase("null") ? message : result;
                fragment.success(json);
            }
            // Compared ignoring case, so "success" also passes without a snackbar.
            if (!message.equalsIgnoreCase("SUCCESS")) {
                SnackbarUtil.show((Activity) fragment.context, message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtil.e("BaseFragment", "e:" + e.toString());
        }
    }
}
