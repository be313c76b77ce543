/*
 * Parses each server reply, carried as the message object, as JSON and routes it to the activity's
 * success callback. The payload is the data field, or the msg field when data is the text "null".
 * Any msg other than SUCCESS is also shown as a snackbar.
 */
package com.drarinor.views.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.drarinor.util.SnackbarUtil;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak") class JsonResponseHandler extends Handler {
  final BaseActivity activity;

  JsonResponseHandler(BaseActivity activity) {
    this.activity = activity;
  }

  //返回数据成功回调
  @Override public void handleMessage(Message msg) {
    JSONObject jsonObject;
    String flag;
    String msgStr;
    String dataStr;
    try {
      jsonObject = new JSONObject(msg.obj.toString());
      if (jsonObject.has("flag")) {
        flag = jsonObject.getString("flag");
      } else {
        flag = null;
      }
      msgStr = jsonObject.getString("msg");
      dataStr = jsonObject.getString("data");
      // A flag that is absent, or is the text "null" in any case, selects the one-argument
      // success.
      if (flag != null && !flag.equalsIgnoreCase("null")) {
        activity.success(dataStr.equalsIgnoreCase("null") ? msgStr : dataStr,flag);
      } else {
        activity.success(dataStr.equalsIgnoreCase("null") ? msgStr : dataStr);
      }
      if (!msgStr.equalsIgnoreCase("SUCCESS")) {
        SnackbarUtil.show((Activity) activity.context, msgStr);
      }
    } catch (JSONException e) {
      // A reply that is not JSON, or lacks msg or data, is only logged and no callback fires.
      e.printStackTrace();
    }
  }

}
