/*
 * Streams a response body into a file on OkHttp's worker thread, creating the target directory
 * when missing, and posts fractional progress to the main thread after each chunk read. The
 * returned File is what HttpClient hands to onResponse.
 */
package com.drarinor.http.okhttp.callback;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 把返回的内容保存为 destFileDir/destFileName，下载进度在主线程通过 inProgress 报告。
 */
public abstract class FileDownloadCallback extends OkHttpCallback<File> {

    private final String destFileDir;
    private final String destFileName;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public FileDownloadCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response) throws IOException {
        // contentLength is -1 when the server sends no length; then total > 0 fails below and no
        // progress is reported.
        final long total = response.body().contentLength();
        File dir = new File(destFileDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, destFileName);
        InputStream in = response.body().byteStream();
        // FileOutputStream truncates an existing file of the same name, so a repeated download
        // overwrites it.
        FileOutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[2048];
            long sum = 0;
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                sum += len;
                if (total > 0) {
                    // Example: with total 10240 bytes, the first 2048-byte read gives sum 2048 and
                    // progress 0.2; the value is captured per chunk, so each posted Runnable
                    // reports its own step.
                    final float progress = sum * 1.0f / total;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            inProgress(progress);
                        }
                    });
                }
            }
            out.flush();
        } finally {
            out.close();
            in.close();
        }
        return file;
    }
}
