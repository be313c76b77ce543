/*
 * Base activity that puts a toolbar above a content container and sends network work through
 * HttpClient. Subclasses call addView to inflate their layout; addView also sets up the toolbar
 * and then calls initViews. request sends GET when there are no params and POST otherwise, through
 * one shared callback. A file upload first compresses large images on a CompressThread and hands
 * the resulting list to compressHandler, while url, params and tag wait in fields. The
 * before/success/failure/after hooks are empty for subclasses to override, and onDestroy cancels
 * this context's requests, dismisses dialogs and drops the handlers and callback.
 */
package com.drarinor.views.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.drarinor.R;
import com.drarinor.util.AppUtils;
import com.drarinor.util.DialogUtils;
import com.drarinor.util.ImageLoader;
import com.drarinor.util.LogUtil;
import com.drarinor.util.NetworkUtil;
import com.drarinor.util.SnackbarUtil;
import com.drarinor.http.HttpClient;
import com.drarinor.http.okhttp.callback.OkHttpCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Activity基类  　
 */
public class BaseActivity extends AppCompatActivity {
    private final String TAG = "BaseActivity";
    /**
     * Receives message 0 from CompressThread, whose obj is the list of files to upload; nulled in
     * onDestroy.
     */
    Handler compressHandler;
    Context context;
    /**
     * One callback shared by request and the string upload; nulled in onDestroy.
     */
    OkHttpCallback httpCallback;
    Handler uploadHandler;
    MaterialDialog compressDialog;
    MaterialDialog loadingDialog;
    /**
     * Url, params and tag of the latest file upload. The message sent after compression carries
     * only the files, so these fields hold the rest, and a new upload overwrites them.
     */
    String uploadUrl;
    String uploadTag;
    Map<String, String> uploadParams;
    //标题
    private Toolbar toolbar;
    //总的容器
    private LinearLayout rootContainer;
    //内容容器
    private LinearLayout contentContainer;
    //加载消息资源
    int loadingTextResId = R.string.loading;
    boolean loadingDialogEnabled = true;

    /**
     * The handlers and the callback are built in the constructor, before onCreate, and each is
     * given this activity.
     */
    public BaseActivity() {
        compressHandler = new UploadHandler(this);
        httpCallback = new RequestCallback(this);
        uploadHandler = new JsonResponseHandler(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        context = this;

        rootContainer = getView(R.id.root_container);
        toolbar = getView(R.id.toolbar);
        contentContainer = getView(R.id.container);

        // On API 19 and below the root container's padding is cleared; newer versions keep the
        // padding from the layout.
        if (Build.VERSION.SDK_INT <= 19) {
            rootContainer.setPadding(0, 0, 0, 0);
        }
    }

    private void initToolbarBack() {
        toolbar.setNavigationIcon(R.mipmap.abc_ic_ab_back_mtrl_am_alpha);
        toolbar.setNavigationOnClickListener(new FinishOnClickListener(this));
    }

    /**
     * 初始化带view的Toolbar
     *
     * @param resId 资源id
     */
    private void initToolbarWithView(int resId) {
        toolbar.setNavigationIcon(R.mipmap.abc_ic_ab_back_mtrl_am_alpha);
        toolbar.setNavigationOnClickListener(new FinishOnClickListenerAlt(this));
        // Inflated with no parent, so the layout params of the resource's root are not applied
        // before it is added to the toolbar.
        View view = getLayoutInflater().inflate(resId, null);
        toolbar.addView(view);
    }

    @Override
    public void setTitle(int resId) {
        // The toolbar is null until onCreate has run, so titles set before then are ignored.
        if (toolbar != null) toolbar.setTitle(resId);
    }

    public void setTitle(String title) {
        if (toolbar != null) toolbar.setTitle(title);
    }

    /**
     * 设置Toolbar菜单
     */
    public void setMenuResId(int menuResId, Toolbar.OnMenuItemClickListener listener) {
        if (toolbar != null) {
            toolbar.inflateMenu(menuResId);
            toolbar.setOnMenuItemClickListener(listener);
        }
    }

    public void addView(int layoutResId) {
        addView(layoutResId, 0);
    }

    /**
     * 添加内容View
     *
     * @param layoutResId 布局资源id
     * @param toolbarViewResId 标题资源id
     */
    public void addView(int layoutResId, int toolbarViewResId) {
        contentContainer.addView(getLayoutInflater().inflate(layoutResId, null));

        // A toolbarViewResId of 0 gives a plain back button; any other id also inflates that
        // layout into the toolbar.
        if (toolbarViewResId != 0) {
            initToolbarWithView(toolbarViewResId);
        } else {
            initToolbarBack();
        }

        // Runs after the content is inflated, so subclass overrides can find their views.
        initViews();
    }

    public void initViews() {
    }

    /**
     * 根据资源id找到view
     *
     * @param resId 资源id
     * @param <E> view类型
     */
    public final <E extends View> E getView(int resId) {
        try {
            // Unchecked cast to the caller's view type; returns null when no view has this id.
            return (E) findViewById(resId);
        } catch (ClassCastException ex) {
            LogUtil.e(TAG, "Could not cast View to concrete class.");
            throw ex;
        }
    }

    /**
     * 设置msg文字
     */
    public void setLoadingText(int resId) {
        loadingTextResId = resId;
    }

    /**
     * 设置是否展示加载dialog
     *
     * @param showLoadingDialog 是否加载
     */
    public void showLoadingDialog(boolean showLoadingDialog) {
        loadingDialogEnabled = showLoadingDialog;
    }

    /**
     * 隐藏软键盘
     *
     * @param context Context
     * @param view View
     */
    public void hideInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void showLoadingDialog() {
        showLoadingDialog(R.string.loading);
    }

    /**
     * 展示加载dialog
     *
     * @param msgId resId
     */
    public void showLoadingDialog(int msgId) {
        // An id of 0 falls back to the default loading text. The dialog is built once and later
        // only has its content replaced, and it is shown only while the activity isn't finishing.
        if (msgId == 0) msgId = R.string.loading;
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.progressDialog(context, msgId);
        } else {
            loadingDialog.setContent(msgId);
        }
        if (!((Activity) context).isFinishing()) {
            loadingDialog.show();
        }
    }

    /**
     * 隐藏加载dialog
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 请求数据
     *
     * @param url 请求的url
     */
    public void request(String url) {
        request(url, null);
    }

    /**
     * 请求数据
     *
     * @param url 请求的url
     * @param params 参数
     */
    public void request(String url, Map<String, String> params) {
        LogUtil.d(TAG, "url:" + url + ",params:" + params);
        // With no network only a snackbar appears and HttpClient is not called, so httpCallback
        // receives nothing for this request.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            SnackbarUtil.show(this, R.string.rc_notice_network_unavailable);
        } else {
            // A null map selects GET; any map, even an empty one, selects POST.
            if (params == null) {
                HttpClient.get(url, httpCallback);
            } else {
                HttpClient.post(url, params, httpCallback);
            }
        }
    }

    /**
     * 上传字符串
     *
     * @param url 请求的url
     * @param params 参数
     * @param content 上传的内容
     */
    public void upload(String url, Map<String, String> params, String content) {
        // Posts the string body with params and reports through the shared callback.
        HttpClient.postString(url, params, content, httpCallback);
    }

    /**
     * 上传多张图片
     *
     * @param url 请求的url
     * @param params 参数
     * @param files 图片文件
     */
    public void upload(String url, Map<String, String> params, List<File> files) {
        upload(url, params, files, null);
    }

    /**
     * 上传多张图片
     *
     * @param url 请求的url
     * @param params 参数
     * @param files 图片文件
     * @param tag 请求标记
     */
    public void upload(String url, Map<String, String> params, List<File> files, String tag) {
        // Stored before compression starts, for use once the compressed list comes back through
        // compressHandler.
        uploadUrl = url;
        uploadParams = params;
        uploadTag = tag;
        // The progress dialog is created and shown only while the field is null; later uploads
        // reuse it as it is.
        if (compressDialog == null) {
            compressDialog = DialogUtils.progressDialog(context, R.string.image_compressing);
            if (!((Activity) context).isFinishing()) {
                compressDialog.show();
            }
        }
        // Compression runs off the main thread; the result arrives as a message on
        // compressHandler.
        new CompressThread(files).start();
    }

    /**
     * 请求前的操作
     */
    public void before() {}

    /**
     * 请求成功
     */
    public void success(String result) {}

    /**
     * 请求成功
     */
    public void success(String result, String tag) {}

    /**
     * 请求失败
     */
    public void failure() {}

    public void after() {}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity, then dismisses and drops both dialogs.
        HttpClient.cancelRequest(context);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        if (compressDialog != null && compressDialog.isShowing()) compressDialog.dismiss();
        compressDialog = null;
        httpCallback = null;
        compressHandler = null;
        uploadHandler = null;
        // Clears ImageLoader's memory cache each time an activity based on this class is
        // destroyed.
        ImageLoader.clearMemory();
    }

    /**
     * 压缩图片线程
     */
    class CompressThread extends Thread {
        private List<File> files;

        public CompressThread(List<File> files) {
            this.files = files;
        }

        @Override
        public void run() {
            // Builds a new list in the input's order, with each large file replaced by its
            // compressed copy.
            List<File> newFiles = new ArrayList<>();
            for (File file : files) {
                // Size in whole KB by integer division, so only files of 301 KB or more are
                // compressed: 308,224 bytes gives 301 and is compressed, while 308,000 bytes gives
                // 300 and is kept as is.
                if (file.length() / 1024 > 300) {
                    File newFile = AppUtils.compressImage(file);
                    newFiles.add(newFile);
                } else {
                    newFiles.add(file);
                }
            }
            // compressHandler is set to null in onDestroy, so the result is dropped when
            // compression finishes after the activity is destroyed.
            Handler handler = compressHandler;
            if (handler != null) {
                handler.obtainMessage(0, newFiles).sendToTarget();
            }
        }
    }

}
