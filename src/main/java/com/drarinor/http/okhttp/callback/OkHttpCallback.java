package com.drarinor.http.okhttp.callback;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * HttpClient 的请求回调。parseNetworkResponse 在工作线程执行，其余方法都在主线程执行，
 * 顺序为 onBefore → (parseNetworkResponse → onResponse | onError) → onAfter。
 */
public abstract class OkHttpCallback<T> {

    /** 请求发出前 */
    public void onBefore(Request request) {
    }

    /** 请求结束后，成功或失败都会执行 */
    public void onAfter() {
    }

    /** 下载进度，0 到 1 */
    public void inProgress(float progress) {
    }

    /** 解析服务器的返回，运行在工作线程 */
    public abstract T parseNetworkResponse(Response response) throws IOException;

    /** 网络错误、非 2xx 状态码或解析异常 */
    public abstract void onError(Request request, Exception e);

    /** parseNetworkResponse 的结果 */
    public abstract void onResponse(T response);
}
