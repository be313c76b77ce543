/*
 * Runs the launch screen. Creation sends the start-page config request, and its result loads the
 * background image or a default before the app update check runs. When the check finds no update,
 * or its dialog is answered, storage, phone-state and camera permissions are checked or requested.
 * After that a first launch opens the guide screen, and later launches start a fade on the
 * background. Each step starts the next through callbacks in separate listener classes.
 */
package com.drarinor.views.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.UserBean;
import com.drarinor.util.ApiUrls;
import com.drarinor.util.FileUtils;
import com.drarinor.util.ImageLoader;
import com.drarinor.util.LogUtil;
import com.drarinor.util.NotificationUtil;
import com.drarinor.util.PreferenceUtils;
import com.drarinor.views.activities.my.LoginActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 启动页
 */
public class WelcomeActivity extends BaseActivity {
    String                           tag                = WelcomeActivity.class.getSimpleName();
    /**
     * A compile-time constant, so it can serve as the case label in onRequestPermissionsResult.
     */
    private final int                permissionRequestCode = 0;
    private ImageView                backgroundImage   ;
    private AlphaAnimation fadeAnimation;
    private            Intent
                                     nextIntent;
    private boolean                  first_in_flag;
    /**
     * Read once in onCreate; null sends openMainOrLogin to the login screen.
     */
    private UserBean                 userBean;
    /**
     * Created on the first has-update result and reused afterwards; both of its buttons dismiss it
     * before start-up continues.
     */
    MaterialDialog                   updateDialog;
    Context                        activityContext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0及以上系统，修改 statusbar 颜色
            Window window = getWindow();
            // Clearing the translucent flags and drawing the bar backgrounds lets the transparent
            // status bar show the full-screen layout behind it.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_welcome);
        CXYApplication.getInstance().addActivity(this);
        activityContext = this;
        backgroundImage = getView(R.id.img_bg);
        userBean = CXYApplication.getInstance().getUserBean();
        NotificationUtil.getInstance(CXYApplication.getInstance()).cancelNotification();

        requestAppConfig();
    }

    /**
     * Fades the background from full to 30% opacity over 2500 ms; WelcomeAnimationListener handles
     * the animation's events.
     */
    private void startFadeAnimation() {
        fadeAnimation = new AlphaAnimation(1.0f, 0.3f);
        fadeAnimation.setDuration(2500);
        backgroundImage.startAnimation(fadeAnimation);
        //监听动画执行情况
        fadeAnimation.setAnimationListener(new WelcomeAnimationListener(this));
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

    private void requestAppConfig() {
        showLoadingDialog(false);

        Map<String, String> params = new HashMap<>();
        params.put("equipment","1");
        super.request(ApiUrls.getFestivalPath, params);
    }

    /**
     * A missing first_in_flag reads as false, so the guide opens only once: the flag is saved as
     * true and this screen finishes. Later launches take the fade branch.
     */
    private void navigateOnStart() {
        nextIntent = new Intent();
        //获取preference中的参数
        first_in_flag = PreferenceUtils.getBoolean(this, "first_in_flag", false);
        if (!first_in_flag) { // 第一次运行
            nextIntent.setClass(this, GuideActivity.class);
            startActivity(nextIntent);
            PreferenceUtils.putBoolean(this, "first_in_flag", true);
            finish();
        } else {
            startFadeAnimation();
        }
    }

    /**
     * Without a user, the login screen opens and this activity stays open. With a user, the launch
     * intent's extras are copied onto the main screen intent, so data sent here reaches it, and
     * this activity finishes.
     */
    final void openMainOrLogin() {
        if (null == userBean) {
            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
        } else {
            Bundle bundle = getIntent().getExtras();
            Intent intentMain = new Intent(getApplicationContext(), MainActivity.class);
            if (bundle != null) {
                intentMain.putExtras(bundle);
            }
            startActivity(intentMain);
            finish();
        }
    }

    /**
     * All three permissions must already be granted to go straight on; otherwise all three are
     * requested and start-up resumes in onRequestPermissionsResult.
     */
    final void checkPermissionsAndStart() {
        if (PackageManager.PERMISSION_GRANTED ==
                ContextCompat.checkSelfPermission(this,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                &&
                PackageManager.PERMISSION_GRANTED ==
                        ContextCompat.checkSelfPermission(this,
                                android.Manifest.permission.READ_PHONE_STATE)
                &&
                PackageManager.PERMISSION_GRANTED ==
                        ContextCompat.checkSelfPermission(this,
                                android.Manifest.permission.CAMERA)) {
            FileUtils.createCacheDir();
            navigateOnStart();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            android.Manifest.permission.READ_PHONE_STATE,
                            android.Manifest.permission.CAMERA
                    }, permissionRequestCode);
        }
    }

    /**
     * With auto popup off, WelcomeUpdateListener chooses between showing its dialog and continuing
     * start-up.
     */
    final void checkAppUpdate() {
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateListener(new WelcomeUpdateListener(this));
        UmengUpdateAgent.update(this);
    }

    /**
     * Only grantResults[0], the storage permission as the first one requested, gates the cache
     * directory; navigation goes on even when a permission is refused or the arrays are empty.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case permissionRequestCode:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    FileUtils.createCacheDir();
                }
                navigateOnStart();
                break;
            default:
                break;
        }
    }

    /**
     * The result is used as the start-page image source; ImageLoadListener runs the update check
     * once loading succeeds or fails.
     */
    @Override
    public void success(String result) {
        // The literal "error" counts as no image: start-up goes on through failure().
        if (!result.equalsIgnoreCase("error")) {
            LogUtil.d(result);
            ImageLoader.displayStartPage(result, backgroundImage, new ImageLoadListener(this));
        } else {
            failure();
        }
    }

    /**
     * Reached on a request error or an "error" result: the update check starts at once and the
     * default start page loads with no listener.
     */
    @Override
    public void failure() {
        //启动页加载失败
        checkAppUpdate();
        ImageLoader.displayStartPage(null, backgroundImage);
    }

}
