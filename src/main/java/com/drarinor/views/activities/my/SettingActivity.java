/*
 * Settings screen that shows the size of Glide's photo cache and the app version. Taps on its rows
 * lead to feedback, password change, about and novice screens, to confirmation dialogs for
 * clearing the cache and for logging out, and to an update check. initViews routes every row to
 * the single onClick switch and then builds the dialogs whose listeners do the work. The update
 * check runs through UmengUpdateAgent with its own popup switched off. Its callback hides the
 * progress dialog and either shows a message or shows one reused dialog that starts the download
 * with the stored updateResponse.
 */
package com.drarinor.views.activities.my;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.util.DialogUtils;
import com.drarinor.util.FileUtils;
import com.drarinor.util.SnackbarUtil;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.common.activities.NoviceActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.umeng.update.UpdateStatus;

import java.io.File;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private final String tag = SettingActivity.class.getSimpleName();
    Context context;
    TextView cacheSizeText;
    private TextView versionText;
    UpdateResponse updateResponse;
    MaterialDialog updateDialog, checkingVersionDialog;
    private MaterialDialog logoutDialog;
    private MaterialDialog clearCacheDialog;
    /**
     * Logs out, opens LoginActivity and closes this screen. overridePendingTransition must follow
     * startActivity so the left-in, right-out animation applies to that transition.
     */
    private View.OnClickListener logoutListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CXYApplication.getInstance().exitAccount();
            startActivity(new Intent(SettingActivity.this, LoginActivity.class));
            overridePendingTransition(R.anim.into_from_left, R.anim.out_to_right);
            finish();
        }
    };
    private View.OnClickListener clearCacheListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Glide's disk cache must be cleared off the main thread, so it runs on a new
            // background thread; the size is measured there once the files are removed.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(getApplicationContext()).clearDiskCache();
                    File photoCacheDir = 	Glide.getPhotoCacheDir(getApplicationContext());
                    // The size is measured after the disk cache is cleared, and it is posted back
                    // with runOnUiThread because the TextView may only be changed on the UI
                    // thread.
                    final long cacheSize =FileUtils.getDirSize(photoCacheDir);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cacheSizeText.setText(""+FileUtils.formatFileSize(cacheSize));
                        }
                    });
                }
            }).start();
            // The memory cache is cleared here on the UI thread. The success message appears right
            // away, while the disk clearing may still be running.
            Glide.get(getApplicationContext()).clearMemory();
            SnackbarUtil.show(SettingActivity.this,R.string.clear_cache_success);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_setting);
        CXYApplication.getInstance().addActivity(this);
        context = this;
    }

    @Override
    public void initViews() {
        setTitle(R.string.setting);
        cacheSizeText = (TextView) getView(R.id.text_cache_size);
        versionText = (TextView) getView(R.id.tv_version);
        //意见反馈
        getView(R.id.tv_feedback).setOnClickListener(this);
        //退出登录
        getView(R.id.btn_logout).setOnClickListener(this);
        //更新密码
        getView(R.id.tv_update_password).setOnClickListener(this);
        //清除缓存
        getView(R.id.ll_cache).setOnClickListener(this);
        //版本更新
        getView(R.id.ll_version).setOnClickListener(this);
        //新手指南
        getView(R.id.tv_novice).setOnClickListener(this);
        //关于
        getView(R.id.tv_about).setOnClickListener(this);
        // The size is shown only when the cache directory exists; otherwise the text stays as the
        // layout set it.
        File photoCacheDir = 	Glide.getPhotoCacheDir(getApplicationContext());
        if(photoCacheDir != null && photoCacheDir.isDirectory()) {
            long cacheSize = FileUtils.getDirSize(photoCacheDir);
            String fileSizeString = FileUtils.formatFileSize(cacheSize);
            cacheSizeText.setText(fileSizeString);
        }
        showVersion(versionText);
        // The dialogs are built after the click listeners are set, so onClick checks for null. It
        // also skips reopening a dialog that is already showing.
        initDialogs();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
    }

    private void initDialogs() {
        checkingVersionDialog = DialogUtils.progressDialog(this, R.string.checking_version);
        clearCacheDialog = DialogUtils.confirmDialog(this, R.string.confirm_clear_cache, clearCacheListener);
        logoutDialog = DialogUtils.confirmDialog(this, R.string.logout_account, logoutListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_update_password:
                startActivity(new Intent(this, UpdatePasswordActivity.class));
                break;
            case R.id.tv_feedback:
                //意见反馈
                Intent intent = new Intent(this, FeedBackActivity.class);
                // The feedback screen receives the id of the default Umeng feedback conversation
                // as "conversation_id".
                intent.putExtra("conversation_id", new FeedbackAgent(this).getDefaultConversation().getId());
                startActivity(intent);
                break;
            case R.id.ll_cache:
                if (clearCacheDialog != null && !clearCacheDialog.isShowing())
                    clearCacheDialog.show();
                break;
            case R.id.ll_version:
                checkUpdate();
                break;
            case R.id.tv_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.tv_novice:
                startActivity(new Intent(this, NoviceActivity.class));
                break;
            case R.id.btn_logout:
                if (logoutDialog != null && !logoutDialog.isShowing())
                    logoutDialog.show();
                break;
        }
    }

    private void showVersion(TextView view) {
        try {
            // The version is shown as "v" plus versionName, for example "v1.2". If the lookup
            // fails, the stack trace is printed and the text is left unchanged.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS).versionName;
            view.setText("v" + versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * updateResponse is read when the button is tapped, so the download uses the most recent
     * response stored by the update callback.
     */
    View.OnClickListener updateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            UmengUpdateAgent.startDownload(SettingActivity.this, updateResponse);
        }
    };

    private void checkUpdate() {
        // The SDK's own popup is turned off so that only the listener below reacts. The listener
        // is set before update(this) so the result reaches it.
        UmengUpdateAgent.setUpdateAutoPopup(false);
        checkingVersionDialog.show();
        UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
            @Override
            public void onUpdateReturned(int status, UpdateResponse response) {
                // The progress dialog is hidden for every status, including ones the switch does
                // not handle.
                checkingVersionDialog.hide();
                switch (status) {
                    case UpdateStatus.Yes:
                        // One dialog is created the first time and then reused, so its text is
                        // reset each time because the Yes and NoneWifi cases share it.
                        if (updateDialog == null)
                            updateDialog = DialogUtils.confirmDialog(SettingActivity.this, R.string.new_version_download, updateClickListener);
                        updateDialog.getContentView().setText(R.string.new_version_download);
                        if (!updateDialog.isShowing())
                            updateDialog.show();
                        updateResponse = response;
                        break;
                    case UpdateStatus.No:
                        SnackbarUtil.show(SettingActivity.this, R.string.no_update);
                        break;
                    // Without Wi-Fi the user is warned but is still offered the download.
                    case UpdateStatus.NoneWifi:
                        SnackbarUtil.show(SettingActivity.this, R.string.not_wifi);
                        if (updateDialog == null)
                            updateDialog = DialogUtils.confirmDialog(SettingActivity.this, R.string.not_wifi_and_download, updateClickListener);
                        updateDialog.getContentView().setText(R.string.not_wifi_and_download);
                        if (!updateDialog.isShowing())
                            updateDialog.show();
                        updateResponse = response;
                        break;
                    case UpdateStatus.Timeout:
                        SnackbarUtil.show(SettingActivity.this, R.string.update_time_out);
                        break;
                }
            }
        });
        UmengUpdateAgent.update(this);
    }
}
