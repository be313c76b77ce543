/*
 * Publishes a "show car" post by collecting a car model, a colour, a price, an introduction and a
 * list of photos, then uploading them together. The car model arrives through a preference entry
 * that onResume reads. Colour and photos come back through onActivityResult. The publish button
 * checks the fields in a fixed order and only then calls submit, which builds the form map and
 * file list for the base class upload. success then reads the server's reply.
 */
package com.drarinor.views.activities.my;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.CarBean;
import com.drarinor.util.ApiUrls;
import com.drarinor.util.AppUtils;
import com.drarinor.util.DelayedActions;
import com.drarinor.util.PreferenceUtils;
import com.drarinor.util.SnackbarUtil;
import com.drarinor.util.StringUtils;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.common.activities.SelectCarBrandWithSeriesActivity;
import com.drarinor.views.common.activities.SelectCarColorActivity;
import com.drarinor.views.common.adapter.ImageGridAdapter;
import com.drarinor.views.widgets.CustomGridView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShowCarReleaseActivity extends BaseActivity implements View.OnClickListener{
    private final String className = ShowCarReleaseActivity.class.getSimpleName();//当前类名
    private CustomGridView photoGrid;
    Context context;
    ImageGridAdapter photoAdapter;
    TextView carTypeText;
    TextView colorText;
    EditText introduceEdit;
    EditText priceEdit;
    /**
     * Holds photo file paths; the same list instance is handed to the adapter, so it is only ever
     * cleared and refilled in place, and assigning a new list would leave the grid showing stale
     * items.
     */
    ArrayList<String> selectedPhotos;
    /**
     * Set in onResume from the cached car entry and sent as carSeriesTypeId by submit.
     */
    private String seriesTypeId;
    /**
     * Set from the colour picker's result and sent as colour.
     */
    private String color;
    /**
     * Taken from the cached car entry, or "1" when that entry has none; sent as specificationId.
     */
    private String specificationId;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult and
     * onRequestPermissionsResult.
     */
    private final int REQUEST_PHOTO = 1;//请求相册
    private final int REQUEST_BRAND = 2;//请求车品牌
    private final int REQUEST_COLOR = 3;//请求车颜色
    private final int REQUEST_PERMISSION = 4;//请求权限

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_show_car_release);
        CXYApplication.getInstance().addActivity(this);
        // Kept for onRequestPermissionsResult, which opens the photo picker with it.
        context=this;
    }

    @Override
    public void initViews() {
        setTitle(R.string.show_car_release);
        carTypeText= (TextView) getView(R.id.tv_type);
        colorText = (TextView) getView(R.id.tv_color);
        introduceEdit = (EditText) getView(R.id.edit_introduce);
        priceEdit = (EditText) getView(R.id.edit_price);
        getView(R.id.rl_type).setOnClickListener(this);
        getView(R.id.rl_color).setOnClickListener(this);
        getView(R.id.btn_preview).setOnClickListener(this);
        getView(R.id.btn_publish).setOnClickListener(this);
        photoGrid = (CustomGridView) getView(R.id.gridView);
        selectedPhotos = new ArrayList<>();
        photoAdapter = new ImageGridAdapter(this, selectedPhotos, 9,photoSelectListener);
        photoGrid.setAdapter(photoAdapter);
        // Grid taps go to a separate listener class that receives this activity.
        photoGrid.setOnItemClickListener(new ShowCarReleaseItemClickListener(this));
        setMenuResId(R.menu.menu_user_info,menuListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        //回显选中的车型信息
        CarBean carBean= (CarBean) PreferenceUtils.getObject(this,"selected_car_model");
        if (carBean!=null){
            String carTypeString=carBean.getBrandName()+carBean.getSeriesName()+carBean.getCarSeriesTypeName();
            seriesTypeId=carBean.getCarSeriesTypeId();
            if (StringUtils.isEmpty(carBean.getSpecificationId())) {
                specificationId="1";//默认为1
            } else {
                specificationId=carBean.getSpecificationId();
            }
            carTypeText.setText(carTypeString);
            //初始化缓存中的车信息为null
            PreferenceUtils.putObject(this,"selected_car_model",null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result Intent is ignored for every request code.
        if (data!=null){
            switch (requestCode) {
                case REQUEST_PHOTO://相册
                    if (resultCode == RESULT_OK) {
                        // Replaces rather than appends: if two photos were chosen and the picker
                        // returns three paths, the list ends with those three.
                        if (selectedPhotos!=null&&selectedPhotos.size()>0){
                            selectedPhotos.clear();
                        }
                        selectedPhotos.addAll(data.getStringArrayListExtra("select_result"));
                        photoAdapter.notifyDataSetChanged();
                    }
                    break;
                case REQUEST_COLOR://颜色
                    // Unlike the photo case, resultCode is not checked here; any non-null result
                    // sets the colour.
                    color=data.getStringExtra("color");
                    colorText.setText(color);
                    break;
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is examined; on a grant the picker opens with the current
        // selection.
        if (requestCode == REQUEST_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            AppUtils.selectPhoto(context,selectedPhotos,1);
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_type://获取车型
                startActivityForResult(new Intent(this, SelectCarBrandWithSeriesActivity.class).putExtra("onlySelectBrand",false),REQUEST_BRAND);
                break;
            case R.id.btn_publish:
                // Checks run in order (model, price, colour, introduction, at least one photo);
                // the first empty one shows its message and nothing is sent. The model check reads
                // the label that onResume fills.
                if (TextUtils.isEmpty(carTypeText.getText().toString())){
                    SnackbarUtil.show(this,R.string.please_select_car_type) ;
                }else
                if (TextUtils.isEmpty(priceEdit.getText().toString())){
                    SnackbarUtil.show(this,R.string.please_input_price) ;
                } else
                if (TextUtils.isEmpty(colorText.getText().toString())){
                    SnackbarUtil.show(this,R.string.please_select_car_type_color) ;
                } else
                if (TextUtils.isEmpty(introduceEdit.getText().toString())){
                    SnackbarUtil.show(this,R.string.please_input_show_car_introduce) ;
                }else
                if (selectedPhotos.size()<1){
                    SnackbarUtil.show(this,R.string.select_at_least_one) ;
                }
                else {
                    submit();
                }
                break;
            case R.id.rl_color://获取车颜色
                startActivityForResult(new Intent(this,SelectCarColorActivity.class),REQUEST_COLOR);
                break;
        }
    }

    private ImageGridAdapter.OnDeleteListener photoSelectListener = new ImageGridAdapter.OnDeleteListener() {
        @Override
        public void delete(int position) {
            selectedPhotos.remove(position);
            photoAdapter.notifyDataSetChanged();
        }
    };

    //菜单响应事件
    Toolbar.OnMenuItemClickListener menuListener = new ShowCarReleaseMenuListener(this);
    //上传晒车信息及图片
    final void submit() {
        // Price and introduction are sent as typed; all values are strings.
        Map<String,String> map = new HashMap<>();
        map.put("userId", CXYApplication.getInstance().getUserBean().getUserId());
        map.put("carSeriesTypeId",seriesTypeId);
        map.put("colour",color);
        map.put("price",priceEdit.getText().toString());
        map.put("introduction",introduceEdit.getText().toString());
        map.put("specificationId",specificationId);
        List<File> fileList=new ArrayList<>();
        // Each path becomes a File in selection order.
        for (int i = 0; i < selectedPhotos.size(); i++) {
            fileList.add(new File(selectedPhotos.get(i)));
        }
        super.upload(ApiUrls.addShowCarPath,map,fileList);
    }

    @Override
    public void success(String info) {
        super.success(info);
        // Only a case-insensitive "SUCCESS" counts; any other reply shows the failure message and
        // keeps the screen open for another try.
        if (info.equalsIgnoreCase("SUCCESS")){
            SnackbarUtil.show(this,R.string.show_car_release_success);
            DelayedActions.activityDelayedFinish(this);
        }else {
            SnackbarUtil.show(this,R.string.show_car_release_fail);
        }
    }
}
