/*
 * Receives the file list prepared by UploadThread and starts the HTTP upload with the url, params
 * and flag stored on the request; replies go to the request's shared ResponseCallback.
 */
package com.drarinor.request;

import android.os.Handler;
import android.os.Message;

import com.drarinor.http.HttpClient;

import java.io.File;
import java.util.List;

class UploadHandler extends Handler {
    final BaseRequest request;

    UploadHandler(BaseRequest request) {
        this.request = request;
    }

    @Override
    public void handleMessage(Message msg) {
        List<File> files=(List<File>)msg.obj;
        HttpClient.upload(request.url, request.params, files, request.callback, request.flag);
    }
}
