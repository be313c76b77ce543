/*
 * Sends HTTP requests through one shared static OkHttpClient and reports results to an
 * OkHttpCallback. The public get, post, postString, upload and download methods only build a
 * Request; each ends in execute, which enqueues the call and moves every callback step except
 * parsing onto the main thread through one main-looper Handler. The API host is read from
 * resources once and cached in a static field that setHost can replace. Requests built with a
 * Context tag can later be cancelled together through cancelRequest.
 */
package com.drarinor.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.http.okhttp.callback.OkHttpCallback;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * 网络请求。相对的接口路径以 API 服务器地址（资源 api_host）为前缀，http 开头的地址原样使用。
 * 回调的 parseNetworkResponse 在工作线程执行，其余回调在主线程执行。
 */
public class HttpClient {

    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");

    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Null until the first getHost or setHost call; a value given to setHost before the first
     * getHost wins over the resource.
     */
    private static String host;

    /** API 服务器地址，以 "/" 结尾 */
    public static String getHost() {
        if (host == null) {
            host = CXYApplication.getInstance().getString(R.string.api_host);
        }
        return host;
    }

    public static void setHost(String apiHost) {
        host = apiHost;
    }

    static String url(String path) {
        return path.startsWith("http://") || path.startsWith("https://") ? path : getHost() + path;
    }

    public static void get(String url, OkHttpCallback callback) {
        get(url, null, callback);
    }

    public static void get(String url, Context tag, OkHttpCallback callback) {
        // The Context tag is what cancelRequest matches; the overloads without a tag pass null and
        // so tie the request to no Context.
        execute(new Request.Builder().url(url(url)).tag(tag).build(), callback);
    }

    public static void post(String url, Map<String, String> params, OkHttpCallback callback) {
        post(url, params, null, callback);
    }

    /** 表单提交，值为 null 的参数不发送 */
    public static void post(String url, Map<String, String> params, Context tag, OkHttpCallback callback) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        // A null map sends an empty form body.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    builder.add(entry.getKey(), entry.getValue());
                }
            }
        }
        execute(new Request.Builder().url(url(url)).tag(tag).post(builder.build()).build(), callback);
    }

    /** 以 json 为请求体提交，params 放在地址的查询参数里 */
    public static void postString(String url, Map<String, String> params, String content, OkHttpCallback callback) {
        // Every map entry goes into the query string, while content is sent unchanged as the body
        // with the JSON media type.
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url(url)).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        execute(new Request.Builder().url(urlBuilder.build())
                .post(RequestBody.create(MEDIA_TYPE_JSON, content)).build(), callback);
    }

    public static void upload(String url, Map<String, String> params, List<File> files, OkHttpCallback callback) {
        upload(url, params, files, callback, null);
    }

    /**
     * multipart 上传：参数为表单字段，每个文件为一个 "file" 字段；flag 不为 null 时作为 "flag" 字段发送
     */
    public static void upload(String url, Map<String, String> params, List<File> files, OkHttpCallback callback, String flag) {
        MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    builder.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
        }
        // The "flag" field is added only when params has no "flag" key, so the form never carries
        // two; a "flag" key mapped to null also blocks this argument and is skipped above, leaving
        // no flag field at all.
        if (flag != null && (params == null || !params.containsKey("flag"))) {
            builder.addFormDataPart("flag", flag);
        }
        if (files != null) {
            for (File file : files) {
                // Each file is streamed from disk as application/octet-stream under the same field
                // name "file" with its own file name, so several files give several "file" parts.
                builder.addFormDataPart("file", file.getName(), RequestBody.create(MEDIA_TYPE_STREAM, file));
            }
        }
        execute(new Request.Builder().url(url(url)).post(builder.build()).build(), callback);
    }

    /**
     * A plain GET; saving the body is left to the callback, e.g. a FileDownloadCallback writing it
     * in parseNetworkResponse.
     */
    public static void download(String url, OkHttpCallback callback) {
        get(url, callback);
    }

    /** 取消以 tag 标记的请求 */
    public static void cancelRequest(Context tag) {
        // Cancelled calls reach onFailure with isCanceled true and are dropped there, so onError
        // and onAfter are not called for them.
        client.cancel(tag);
    }

    private static void execute(final Request request, final OkHttpCallback callback) {
        // 回调都发到主线程的队列，onBefore 先于 onResponse/onError 执行
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onBefore(request);
            }
        });
        // Enqueued only after onBefore is posted, which keeps onBefore ahead of every later post
        // to the same queue; the Callback methods below run on OkHttp's worker threads.
        final Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request failed, IOException e) {
                if (!call.isCanceled()) {
                    sendError(failed, e, callback);
                }
            }

            @Override
            public void onResponse(Response response) {
                try {
                    // A non-2xx status such as 404 closes the unread body and becomes an
                    // IOException "HTTP 404", which the catch turns into onError with the original
                    // request.
                    if (!response.isSuccessful()) {
                        response.body().close();
                        throw new IOException("HTTP " + response.code());
                    }
                    // Parsing runs here on the worker thread, so blocking work such as writing a
                    // download to disk stays off the main thread; any exception it throws also
                    // ends in onError.
                    final Object result = callback.parseNetworkResponse(response);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // onAfter follows onResponse within the same main-thread task.
                            callback.onResponse(result);
                            callback.onAfter();
                        }
                    });
                } catch (Exception e) {
                    sendError(request, e, callback);
                }
            }
        });
    }

    /**
     * Posts onError and then onAfter as one main-thread task, so the network-failure route and the
     * HTTP-status or parse-failure route both end with onAfter, like the success route.
     */
    private static void sendError(final Request request, final Exception e, final OkHttpCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
                callback.onAfter();
            }
        });
    }
}
