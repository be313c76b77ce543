/*
 * Base fragment that gives subclasses loading and upload progress dialogs, toasts and a network
 * request path; subclasses react through the empty before, success, failure and after hooks. A
 * request goes through HttpClient with requestCallback, and that callback posts the raw JSON to
 * responseHandler, which turns it into success calls. An upload first compresses the images on a
 * CompressThread and hands the list to uploadHandler. uploadHandler closes the compressing dialog
 * and uploads with the same callback. onDestroy dismisses the dialogs, cancels requests made with
 * the context, and nulls the context and uploadHandler.
 */
package com.drarinor.views.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.drarinor.R;
import com.drarinor.http.HttpClient;
import com.drarinor.http.okhttp.callback.OkHttpCallback;
import com.drarinor.util.AppUtils;
import com.drarinor.util.DialogUtils;
import com.drarinor.util.ImageLoader;
import com.drarinor.util.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 所有Fragment父类
 */
public class BaseFragment extends Fragment {

    private final String tag = "BaseFragment";
    /**
     * Set to the host activity in onCreate and nulled in onDestroy; the dialogs, toasts and
     * Activity casts below all need it set.
     */
    Context context;
    MaterialDialog loadingDialog, uploadDialog;
    String uploadUrl;
    Map<String, String> uploadParams;
    /**
     * Used by requestCallback when it builds a loading dialog; showLoadingDialog(int) takes its
     * own text instead.
     */
    int loadingText = R.string.loading;
    private String pendingText;
    /**
     * When false, requestCallback shows no loading dialog for requests; showLoadingDialog(boolean)
     * only sets this flag.
     */
    boolean showLoading = true;

    Handler uploadHandler = new UploadHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    /**
     * Looks the id up in the whole host activity rather than in this fragment's own view, and
     * casts the result to whatever type the caller assigns it to.
     */
    @SuppressWarnings("unchecked")
    public final <E extends View> E getView(int id) {
        try {
            return (E) getActivity().findViewById(id);
        } catch (ClassCastException ex) {
            LogUtil.e(tag, "Could not cast View to concrete class.");
            throw ex;
        }
    }

    public void setLoadingText(int text) {
        loadingText = text;
    }

    public void showLoadingDialog(boolean show) {
        showLoading = show;
    }

    public void showLoadingDialog() {
        showLoadingDialog(R.string.loading);
    }

    /**
     * Reuses a dialog made by an earlier call or by requestCallback, so the text only applies when
     * no dialog exists yet.
     */
    public void showLoadingDialog(int text) {
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.progressDialog(context, text);
        }
        if (!((Activity) context).isFinishing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
        }
    }

    public void showToast(int string) {
        Toast.makeText(context, string, Toast.LENGTH_LONG).show();
    }

    public void showToast(String string) {
        Toast.makeText(context, string, Toast.LENGTH_LONG).show();
    }

    public void request(String url, Map<String, String> params) {
        LogUtil.d(tag, "url:" + url + ",params:" + params);
        // Sends a POST using the context, the same value that onDestroy passes to
        // HttpClient.cancelRequest.
        HttpClient.post(url, params, context, requestCallback);
    }

    public void request(String url) {
        HttpClient.get(url, context, requestCallback);
    }

    /**
     * Shared by both request overloads and by UploadHandler, so uploads drive the same loading
     * dialog and hooks as plain requests.
     */
    OkHttpCallback requestCallback = new RequestCallback(this);

    public void upload(String url, Map<String, String> params, List<File> files) {
        uploadUrl = url;
        uploadParams = params;
        if (uploadDialog == null) {
            uploadDialog = DialogUtils.progressDialog(context, R.string.image_compressing);
            if (!((Activity) context).isFinishing()) {
                uploadDialog.show();
            }
        }
        // Compression runs off the main thread. The url and params are stored first because
        // UploadHandler reads them from the fragment when the compressed list arrives.
        new CompressThread(files).start();
    }

    public void before() {
    }

    public void success(String json) {
    }

    public void success(String json, String type) {
    }

    public void failure() {
    }

    public void after() {
    }

    class CompressThread extends Thread {
        private List<File> files;

        public CompressThread(List<File> files) {
            this.files = files;
        }

        @Override
        public void run() {
            List<File> list = new ArrayList<>();
            for (File file : files) {
                // Each file is replaced by its compressed result, and the input order is kept.
                file = AppUtils.compressImage(file);
                LogUtil.d(tag, "file " + file);
                list.add(file);
            }
            // the handler is cleared once the fragment is destroyed
            Handler handler = uploadHandler;
            if (handler != null) {
                // Sends message code 0 with the compressed list as its object; UploadHandler reads
                // that list back.
                handler.obtainMessage(0, list).sendToTarget();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        if (uploadDialog != null) {
            if (uploadDialog.isShowing())
                uploadDialog.dismiss();
        }
        uploadDialog = null;
        // Cancels requests made with this context before the context is nulled.
        HttpClient.cancelRequest(context);
        context = null;
        // Keeps a CompressThread that is still running from delivering its list after the fragment
        // is destroyed.
        uploadHandler = null;
        ImageLoader.clearMemory();
    }

    /**
     * Receives the raw response JSON from requestCallback and turns it into success calls and
     * message snackbars.
     */
    Handler responseHandler = new ResponseHandler(this);

}
