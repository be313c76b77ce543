/*
 * Runs on responseHandler's thread and turns the bundle built by ResponseCallback into one hook
 * call on the request.
 */
package com.drarinor.request;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class CallbackHandler extends Handler {
    final BaseRequest request;

    CallbackHandler(BaseRequest request) {
        this.request = request;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle bundle=msg.getData();
        String flag=bundle.getString("flag");
        String data=bundle.getString("data");
        String msgStr=bundle.getString("msg");
        // A msg equal to error, in any case, wins over data and flag and calls only onError.
        if (msgStr.equalsIgnoreCase("error")){
            request.onError();
        }else if(flag==null || flag.equalsIgnoreCase("null")){
            // The payload is data unless data is the text null or error, in which case msg is sent
            // instead: data "null" with msg "ok" delivers "ok", while data "[...]" delivers the
            // array text.
            if (data.equalsIgnoreCase("null")){
                request.onSuccess(msgStr);
            }else{
                if (!data.equalsIgnoreCase("error")){
                    request.onSuccess(data);
                }else{
                    request.onSuccess(msgStr);
                }
            }
        }else {
            if (data.equalsIgnoreCase("null")){
                request.onFlagSuccess(msgStr,flag);
            }else{
                if (!data.equalsIgnoreCase("error")){
                    request.onFlagSuccess(data,flag);
                }else{
                    request.onFlagSuccess(msgStr,flag);
                }
            }
        }
    }
}
