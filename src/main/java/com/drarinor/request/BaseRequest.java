/*
 * Base of every request class: request sends a GET or POST through HttpClient with a shared
 * ResponseCallback. That callback parses the reply and posts it to responseHandler, whose
 * CallbackHandler calls onError, onSuccess or onFlagSuccess, the hooks subclasses override. upload
 * compresses large files on a worker thread, then posts them to uploadHandler so HttpClient.upload
 * runs on the handler's thread. Both handlers are created with the object, so they belong to the
 * Looper of the thread that constructs it.
 */
package com.drarinor.request;

import android.os.Handler;

import com.drarinor.http.HttpClient;
import com.drarinor.http.okhttp.callback.OkHttpCallback;
import com.drarinor.util.AppUtils;
import com.drarinor.util.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 请求类的父类
 */
public class BaseRequest {
    private final String TAG=BaseRequest.class.getSimpleName();
    String url;
    Map<String,String> params;
    String flag;
    /**
     * Created at construction, so it is bound to the constructing thread's Looper, and the upload
     * calls it makes run there.
     */
    Handler uploadHandler=new UploadHandler(this);


    //回调函数
    protected OkHttpCallback callback=new ResponseCallback(this);



    /** 获取请求的结果 */
    Handler responseHandler=new CallbackHandler(this);
    /** get请求*/
    protected void get(String url){
       request(url,null);
    }

    /** 无参数时get请求，否则post请求*/
    protected void request(final String url,final Map<String,String> params){
        LogUtil.d(TAG,"url:"+url+", params:"+params);
        // The method depends only on params: null sends a GET, and any map, even an empty one,
        // sends a POST.
        if (params==null){
            HttpClient.get(url, callback);
        }else {
            HttpClient.post(url, params, callback);
        }
    }


    /** 上传json*/
    protected void postString(String url,Map<String,String> params,String json){
        HttpClient.postString(url, params, json, callback);
    }


    /** 上传图片 */
    protected void uploadFiles(String url,Map<String,String> params,List<File> files){
        upload(url, params, files, null);
    }


    /** 上传图片，超过300KB的图片先压缩 */
    public void upload(String url,Map<String,String> params,List<File> files,String flag){
        // UploadHandler reads these fields when its message arrives, so they are set before the
        // thread starts; a second upload on the same instance before then replaces them.
        this.url=url;
        this.params=params;
        this.flag=flag;
        new UploadThread(files).start();
    }

    /** 在网络请求前 */
    protected void onStart(){}
    /** 请求成功后执行 */
    protected void onSuccess(String msg){};

    /** flag请求成功后执行 */
    protected void onFlagSuccess(String msg,String flag){};

    /** 请求失败后执行 */
    protected void onFailure(){};

    /** 服务器返回error时执行 */
    protected void onError(){};

    /** 请求结束后执行 */
    protected void onFinish(){
        // Once these are null, ResponseCallback drops any further parsed reply instead of
        // delivering it.
        responseHandler=null;
        uploadHandler=null;
    };

    class UploadThread extends Thread{
        private List<File> files;

        public UploadThread(List<File> file) {
            this.files = file;
        }
        @Override
        public void run() {
            List<File> newFiles=new ArrayList<>();
            for (File file:files){
                // Integer division by 1024 means only files of 301 KB or more are compressed:
                // 307,200 bytes gives 300 and is sent as is, while 308,224 gives 301 and goes
                // through AppUtils.compressImage.
                if (file.length()/1024>300){
                    newFiles.add(AppUtils.compressImage(file));
                }else{
                    newFiles.add(file);
                }
            }
            // Hands the list back to uploadHandler so the upload call leaves this worker thread;
            // the new list holds compressImage's result in place of each large file.
            uploadHandler.obtainMessage(0,newFiles).sendToTarget();
        }
    }
}
