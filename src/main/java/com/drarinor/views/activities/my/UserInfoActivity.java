/*
 * Shows and edits the cached user's profile. initViews reads the cached UserBean, wires the views
 * and requests the profile under the "default" flag; success fills the fields from that reply and
 * routes later replies by flag, "photo" for an avatar upload and "update" for a profile save. A
 * new avatar goes from a list dialog to the album or the camera (asking for permission first when
 * missing), then to a square crop, then the cropped file is uploaded. The area picker's reply
 * fills addressArea, which the save sends, and every non-error reply writes userBean back to the
 * application.
 */
package com.drarinor.views.activities.my;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.UserBean;
import com.drarinor.bean.UserShowBean;
import com.drarinor.util.ApiUrls;
import com.drarinor.util.DialogUtils;
import com.drarinor.util.ImageLoader;
import com.drarinor.util.SnackbarUtil;
import com.drarinor.util.StringUtils;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.common.activities.SelectAreaActivity;
import com.drarinor.views.common.activities.SelectCityActivity;
import com.drarinor.views.common.crop.UCrop;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户信息
 * 修改缓存
 */
public class UserInfoActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener, View.OnClickListener {
    //View
    /**
     * The Type view.
     */
    private TextView typeView;
    /**
     * The Account view.
     */
    private TextView accountView;
    /**
     * The Nickname edit.
     */
    private EditText nicknameEdit;
    /**
     * The Sign edit.
     */
    private EditText signEdit;

    /**
     * The Company name edit.
     */
    private EditText companyNameEdit;

    /**
     * The Company job edit.
     */
    private EditText companyJobEdit;

    /**
     * The Avatar view.
     */
    private RoundedImageView avatarView;
    /**
     * The Address view.
     */
    private TextView addressView;

    /**
     * The Detail address edit.
     */
    private EditText detailAddressEdit;
    /**
     * The Photo dialog.
     */
    private MaterialDialog photoDialog;//相册选择弹窗
    //Data
    private String tag = "UserInfoActivity";//LOG
    /**
     * The User bean.
     */
    private UserBean userBean;
    /**
     * The Address area.
     */
    private String addressArea;

    /**
     * Set from userBean only after the default profile load succeeds; until then it is null and
     * submitUserInfo sends no detailedArea.
     */
    private String userTypeId;//用户类型

    /**
     * The Context.
     */
    Context context;
    //Const
    final int requestCodeCapture = 1;//调用系统相机
    /**
     * Request codes shared by onActivityResult and onRequestPermissionsResult; each must stay
     * distinct from the others and from the literal codes handled in onActivityResult.
     */
    private final int requestCodeArea = 2;//地区选择

    private final int requestCodeStoragePermission = 3;//sd卡读取权限申请
    private final int requestCodeCameraPermission = 4;//相机权限申请


    /**
     * Each request carries one of these flags and success receives it back to tell which reply it
     * got; they are compared ignoring case.
     */
    private String defaultFlag = "default";//初始
    private String updateFlag = "update";//修改用户信息
    private String photoFlag = "photo";//修改头像

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_user_info);

        CXYApplication.getInstance().addActivity(this);
        // Kept for the permission checks inside dialogListener, which run in the anonymous
        // callback.
        context=this;
    }

    @Override
    public void initViews() {
        setTitle(R.string.personal_data);
        // The cached user must be present here: getUserTypeId is called on it below without a null
        // check.
        userBean = CXYApplication.getInstance().getUserBean();
        avatarView = getView(R.id.avatar);
        typeView = getView(R.id.tv_type);
        accountView = getView(R.id.tv_account);
        nicknameEdit = getView(R.id.edit_nickname);
        signEdit = getView(R.id.edit_sign);

        companyNameEdit = getView(R.id.edit_company_name);
        companyJobEdit = getView(R.id.edit_company_job);

        getView(R.id.rl_photo).setOnClickListener(this);
        addressView = getView(R.id.tv_address);
        detailAddressEdit = getView(R.id.edit_detail_address);

        getView(R.id.ll_server_area).setOnClickListener(this);
        getView(R.id.btn_location).setOnClickListener(this);
        setMenuResId(R.menu.menu_user_info,this);

        // For user type "7" the nickname and job rows are hidden and the detail-address row shown;
        // the same type picks the city picker in onClick and adds detailedArea on save.
        if(userBean.getUserTypeId().equalsIgnoreCase("7")){
            getView(R.id.ll_nick_name).setVisibility(View.GONE);
            getView(R.id.ll_job).setVisibility(View.GONE);
            getView(R.id.ll_detail_address).setVisibility(View.VISIBLE);
        }

        //照片选择对话框监听
        photoDialog = DialogUtils.listDialog(this, R.array.opt_image_array, dialogListener);

        // Loads the user profile with the "default" flag. It needs
        // userBean, so it must run after userBean is read above.
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //页面跳转统计
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //页面跳转统计
        MobclickAgent.onPause(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_photo://选择相片
                // The null and showing checks keep a second tap from opening the dialog again.
                if(photoDialog!=null && !photoDialog.isShowing()){
                    photoDialog.show();
                }
                break;
            case R.id.ll_server_area://选择服务地区
                Intent intent = new Intent();

                // Type "7" gets the plain city picker; other types get the area picker configured
                // by the extras; both answer under requestCodeArea.
                if(userBean.getUserTypeId().equalsIgnoreCase("7")){
                    //选择城市
                    intent.setClass(this, SelectCityActivity.class);
                }else {
                    intent.setClass(this, SelectAreaActivity.class);
                    intent.putExtra("select_model", 2);
                    intent.putExtra("show_city_flag", true);
                    intent.putExtra("need_unlimited", false);
                }

                startActivityForResult(intent, requestCodeArea);
                break;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        //隐藏键盘
        hideInput(this, nicknameEdit);
        hideInput(this, companyNameEdit);
        hideInput(this, companyJobEdit);
        hideInput(this, signEdit);

        //提交用户信息
        if(StringUtils.isEmpty(nicknameEdit.getText().toString())){
            SnackbarUtil.show(this, R.string.nickname_error);
        }else if(StringUtils.isEmpty(companyNameEdit.getText().toString())){
            SnackbarUtil.show(this, R.string.company_error);
        }
        else if (StringUtils.isEmpty(addressView.getText().toString())) {
            SnackbarUtil.show(this, R.string.choice_area);
        } else {
            // Reached only when nickname, company name and area text are all non-empty; the checks
            // run in that order and only the first failing one is reported.
            submitUserInfo();
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the camera case checks resultCode; the other cases go on whenever data is non-null.
        switch (requestCode) {
            case requestCodeArea://服务地区选择
                if (data != null) {
                    String area= data.getStringExtra("area");
                    // The city picker sends no province; it stays empty rather than "null".
                    String province= data.hasExtra("province") ? data.getStringExtra("province") : "";
                    String city= data.getStringExtra("city");
                    // Nothing changes when area and province are both empty. With only province,
                    // e.g. "B", addressArea becomes the unlimited label + "/B"; with area "A",
                    // province "B" and city "C" it becomes "A/B/C", while the view shows "ABC".
                    if(!(StringUtils.isEmpty(area) && StringUtils.isEmpty(province))){

                        if(StringUtils.isEmpty(area) && !StringUtils.isEmpty(province)){
                            addressArea =getString(R.string.unlimited)+ "/" + province;
                        }else{
                            addressArea = area+ "/" + province + "/" + city;
                        }
                        addressView.setText(area+province+city);
                    }
                }
                break;

            // The crop result is read from the cache file that cropImage named as output, not from
            // the returned intent.
            case 6709: {//头像裁剪
                if (data != null) {
                    // The crop screen wrote the "cropped" output file, which is uploaded.
                    Uri resultUri = Uri.fromFile(new File(getCacheDir(), "cropped"));
                    if (resultUri != null) {
                        uploadPortrait(resultUri);
                    }
                }
                break;
            }

            // An album pick goes straight to the cropper using the chosen image's Uri.
            case 9162://相册选取图片
                if (data != null) {
                    Uri dataUri = data.getData();
                    cropImage(dataUri);
                }
                break;

            // A cancelled capture opens no cropper.
            case requestCodeCapture://相机获取图片
                if (resultCode == RESULT_OK) {
                    // Reads the same capture.jpg that the camera intent was told to write.
                    Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "capture.jpg"));
                    cropImage(uri);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == requestCodeStoragePermission){
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            }
        } else if(requestCode ==requestCodeCameraPermission){
            // After a camera grant the capture starts at once, with the same output file as the
            // dialog path, so the user need not tap again.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                //获取相机拍摄照片
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "capture.jpg")));
                startActivityForResult(cameraIntent, requestCodeCapture);
            }
        }
    }

    /**
     * 裁剪image
     *
     * @param uri uri
     */
    private void cropImage(final Uri uri){

        // Square crop written to the cache file "cropped", the same file the crop case in
        // onActivityResult reads and uploads.
        UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), "cropped")))
                .asSquare()
                .start(UserInfoActivity.this);
    }

    /**
     * 获取用户信息
     */
    private void loadData() {
        // Without a cached user no request goes out and the fields stay blank.
        if (userBean == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("userId", userBean.getUserId());
        // The "default" flag makes success parse the reply as the full profile.
        params.put("flag", defaultFlag);
        super.request(ApiUrls.showUserPath, params);
    }

    /**
     * 图片选择回调
     */
    private MaterialDialog.ListCallback dialogListener = new MaterialDialog.ListCallback() {
        @Override
        public void onSelection(MaterialDialog dialog, View view, int i, CharSequence charSequence) {
            // Case 0 goes to the album and case 1 to the camera; each first requests its
            // permission when it is not granted, and the result comes back in
            // onRequestPermissionsResult.
            switch (i) {
                case 0:
                    // Checks the READ access that it requests.
                    if (ContextCompat.checkSelfPermission(context,Manifest.permission.READ_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
                        ActivityCompat.requestPermissions(UserInfoActivity.this, new
                                String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, requestCodeStoragePermission);
                    }else {
                        //从相册选择
                        com.drarinor.util.ImageUtil.selectImageFromAlbum(UserInfoActivity.this);
                    }
                    break;
                case 1:
                    if (ContextCompat.checkSelfPermission(context,Manifest.permission.CAMERA)!=PackageManager.PERMISSION_GRANTED){
                        ActivityCompat.requestPermissions(UserInfoActivity.this,new String[]{Manifest.permission.CAMERA},requestCodeCameraPermission);
                    }else {
                        //获取相机拍摄照片
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The camera writes to capture.jpg on external storage, which the
                        // requestCodeCapture case reads back after RESULT_OK.
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "capture.jpg")));
                        startActivityForResult(cameraIntent, requestCodeCapture);
                    }
                    break;
            }
        }
    };

    /**
     * 上传用户头像
     */
    private void uploadPortrait(Uri uri) {
        String path = uri.getPath();

        // No upload without a cached user or when the Uri has no path.
        if (userBean == null || StringUtils.isEmpty(path)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("flag", photoFlag);
        params.put("userId", userBean.getUserId());

        List<File> files = new ArrayList<>();
        File file = new File(path);
        files.add(file);
        // Sent with the "photo" flag, so success treats the reply text as the new avatar URL.
        super.upload(ApiUrls.setUserUrlPath, params, files);
    }

    /**
     * 保存人员资料
     */
    private void submitUserInfo() {
        if (userBean == null) {
            return;
        }
        setLoadingText(R.string.save_userinfo);
        Map<String, String> params = new HashMap<>();
        params.put("userId", userBean.getUserId());
        params.put("userName", nicknameEdit.getText().toString());
        params.put("userText", signEdit.getText().toString());
        params.put("companyName", companyNameEdit.getText().toString());
        params.put("companyPosition", companyJobEdit.getText().toString());
        // addressArea is the slash-joined value set alongside addressView, either by the profile
        // load with spaces turned into slashes or by the area picker.
        params.put("addressArea", addressArea);

        if("7".equalsIgnoreCase(userTypeId)){
            // An empty detail address is sent as an empty string rather than left out.
            params.put("detailedArea", TextUtils.isEmpty(detailAddressEdit.getText())?"":detailAddressEdit.getText().toString());
        }

        params.put("flag", updateFlag);
        super.request(ApiUrls.setUserPath, params);
    }

    @Override
    public void success(String result, String flag) {
        // An "error" reply returns before any flag branch, so nothing is shown and the cached user
        // is not written back.
        if (result.equalsIgnoreCase("error")) {
            return;
        }

        // The flag picks how the reply is read: "default" is UserShowBean JSON, "photo" is the
        // avatar URL, "update" is a status word.
        if (flag.equalsIgnoreCase(defaultFlag)) {

            UserShowBean userShowBean = JSON.parseObject(result, UserShowBean.class);
            ImageLoader.displayAvatarCircle(this, userShowBean.getUserUrl(), avatarView);
            typeView.setText(userShowBean.getUserType());
            accountView.setText(userShowBean.getUserTel());
            nicknameEdit.setText(userShowBean.getUserName());
            detailAddressEdit.setText(userShowBean.getDetailedArea());

            // A blank signature leaves the field as it is.
            if (!StringUtils.isEmpty(userShowBean.getUserText().trim())) {
                signEdit.setText(userShowBean.getUserText());
            }
            if (!StringUtils.isEmpty(userShowBean.getAddressArea())) {
                // Spaces become slashes for the value sent on save, e.g. "A B C" becomes "A/B/C",
                // while the view keeps the spaced text.
                addressArea = userShowBean.getAddressArea().replace(" ", "/");
                addressView.setText(userShowBean.getAddressArea());
            }

            companyNameEdit.setText(userShowBean.getCompanyName());
            companyJobEdit.setText(userShowBean.getCompanyPosition());
            // The only place userTypeId is set, which decides whether a later save sends
            // detailedArea.
            userTypeId =userBean.getUserTypeId();

        } else if(flag.equalsIgnoreCase(photoFlag)){
            if (result.equalsIgnoreCase("error")) {
                SnackbarUtil.show(this, R.string.update_portrait_fail);
            } else {
                ImageLoader.displayAvatarCircle(this, result, avatarView);
                // The new URL is kept on the cached user before it is handed to
                // RongImManager.refreshUserInfo.
                userBean.setUserUrl(result);
                com.drarinor.util.RongImManager.refreshUserInfo(userBean);
                SnackbarUtil.show(this, R.string.update_portrait_success);
            }
        } else if(flag.equalsIgnoreCase(updateFlag)){
            // Only the word SUCCESS, in any case, copies the edited name and signature into the
            // cached user, passes it to RongImManager.refreshUserInfo and calls
            // activityDelayedFinish.
            if(result.equalsIgnoreCase("SUCCESS")){
                userBean.setUserName(nicknameEdit.getText().toString());
                userBean.setUserText(signEdit.getText().toString());
                com.drarinor.util.RongImManager.refreshUserInfo(userBean);
                com.drarinor.util.DelayedActions.activityDelayedFinish(this);
            }
        }
        // Runs after every non-error reply, writing the possibly changed userBean back to the
        // application's cache.
        CXYApplication.getInstance().setUserBean(userBean);
    }
}
