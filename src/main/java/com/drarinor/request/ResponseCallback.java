/*
 * Bridges HttpClient's callback into BaseRequest's hooks: onBefore maps to onStart, onError to
 * onFailure and onAfter to onFinish. parseNetworkResponse reads the body as JSON and posts its
 * flag, msg and data strings to the request's responseHandler. onResponse does nothing, because
 * results reach the request only through that handler.
 */
package com.drarinor.request;

import android.os.Bundle;
import android.os.Message;

import com.drarinor.http.okhttp.callback.OkHttpCallback;
import com.drarinor.util.LogUtil;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.Request;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class ResponseCallback extends OkHttpCallback {
    final BaseRequest request;

    ResponseCallback(BaseRequest request) {
        this.request = request;
    }

    @Override
    public void onBefore(Request request) {
        this.request.onStart();
    }

    @Override
    public Object parseNetworkResponse(Response response) throws IOException {
        // The body is read into a string once here; OkHttp response bodies cannot be read a second
        // time.
        String result= response.body().string();
        LogUtil.json(result);
        try {
            JSONObject obj=new JSONObject(result);
            // Stays null when the reply has no flag field, which CallbackHandler treats as a plain
            // onSuccess reply.
            String flag=null;
            if (obj.has("flag")){
                flag=obj.getString("flag");
            }

            // Both msg and data are required: a reply missing either throws JSONException, which
            // is only printed, so no handler message is sent and no success hook runs. A JSON null
            // data value comes through getString as the text null.
            String msg=obj.getString("msg");
            String data=obj.getString("data");
            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putString("data",data);
            bundle.putString("flag",flag);
            bundle.putString("msg",msg);
            message.setData(bundle);
            if (request.responseHandler!=null) {
                request.responseHandler.sendMessage(message);
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
        // Results travel through the handler, not through this return value.
        return null;
    }

    @Override
    public void onError(Request request, Exception e) {
        this.request.onFailure();
    }

    @Override
    public void onResponse(Object response) {

    }

    @Override
    public void onAfter() {
        this.request.onFinish();
    }
}
