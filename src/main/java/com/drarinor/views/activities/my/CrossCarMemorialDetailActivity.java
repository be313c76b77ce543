/*
 * Shows one vehicle record: initViews reads transactionVehiclesId from the intent and requests
 * that record, and success fills the text fields and the image column from the parsed reply. Each
 * image view is as wide as the screen and half as tall, with a 20-pixel top margin, and is
 * appended to the image container. In addClickableImages every view gets its index as a tag and a
 * click listener holding the full URL list. The share menu is attached through a separate listener
 * object.
 */
package com.drarinor.views.activities.my;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.CrossCarDetailBean;
import com.drarinor.util.ApiUrls;
import com.drarinor.util.DateUtils;
import com.drarinor.util.ImageLoader;
import com.drarinor.util.LogUtil;
import com.drarinor.views.activities.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CrossCarMemorialDetailActivity extends BaseActivity {
    private String TAG = "CrossCarMemorialDetailActivity";

    private TextView typeText, dateText, introText, telText, addressText;
    private LinearLayout imageContainer;

    private String vehicleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_cross_car_memorial_detail);
        CXYApplication.getInstance().addActivity(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        this.setTitle(R.string.cross_car_memorial);

        introText = (TextView) getView(R.id.tv_cross_car_explain);
        imageContainer = (LinearLayout) getView(R.id.ll_img);
        typeText = (TextView) getView(R.id.tv_type);
        dateText = (TextView) getView(R.id.tv_date);
        telText = (TextView) getView(R.id.tv_tel);
        addressText = (TextView) getView(R.id.tv_address);

        // Sent unchanged as the request key; a missing extra puts null into the parameter map.
        vehicleId = getIntent().getStringExtra("transactionVehiclesId");
        loadData();

        setMenuResId(R.menu.menu_share, menuListener);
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

    private void addImages(List<String> imageUrls) {
        for (int i = 0; i < imageUrls.size(); i++) {
            ImageView imageView = new ImageView(this);
            // Width is the screen width and height is half of it, so a 1080-pixel-wide screen
            // gives 1080 by 540 images.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    CXYApplication.getInstance().getScreenWidth(),
                    CXYApplication.getInstance().getScreenWidth() / 2);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.display("file://" + imageUrls.get(i), imageView);
            // The margin is set on the same params object the view already holds. It takes effect
            // because the view is added to the container only afterwards.
            params.setMargins(0, 20, 0, 0);
            imageContainer.addView(imageView);
        }
    }

    /**
     * 添加可点击的图片
     */
    private void addClickableImages(final ArrayList<String> imageUrls) {
        for (int i = 0; i < imageUrls.size(); i++) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    CXYApplication.getInstance().getScreenWidth(),
                    CXYApplication.getInstance().getScreenWidth() / 2);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Passes the target width and height so the loader can size the image to the view.
            ImageLoader.display(imageUrls.get(i), imageView,
                    CXYApplication.getInstance().getScreenWidth(),
                    CXYApplication.getInstance().getScreenWidth() / 2);
            params.setMargins(0, 20, 0, 0);
            // The listener receives the whole list, so the index in the tag is what tells the
            // tapped image apart from the others.
            imageView.setTag(i);
            imageView.setOnClickListener(new CrossCarMemorialDetailImageClickListener(this, imageUrls));
            imageContainer.addView(imageView);
        }
    }

    private void loadData() {
        showLoadingDialog(false);
        Map<String, String> params = new HashMap<>();
        params.put("transactionVehiclesId", vehicleId);
        super.request(ApiUrls.getTransactionVehiclesPath, params);
    }

    @Override
    public void success(String result) {
        super.success(result);
        if (!result.equalsIgnoreCase("error")) {
            LogUtil.d(TAG, "result:" + result);
            CrossCarDetailBean crossCarDetailBean = JSON.parseObject(result, CrossCarDetailBean.class);
            // The model type and the model name are joined with no separator between them.
            typeText.setText(crossCarDetailBean.getTransactionVehiclesModelsType()
                    + crossCarDetailBean.getTransactionVehiclesModels());
            dateText.setText(DateUtils.formatDateTime(crossCarDetailBean.getTransactionVehiclesTime()));
            introText.setText(crossCarDetailBean.getTransactionVehiclesIntroduction());
            // Contact fields are filled only when the response has a contact address.
            if (crossCarDetailBean.getContactAddress() != null) {
                telText.setText(crossCarDetailBean.getContactAddress().getUserAddressTel());
                addressText.setText(crossCarDetailBean.getContactAddress().getUserAddress());
            }
            // Images are added only when the URL list is present and non-empty; they are appended
            // to the container without removing earlier views.
            if (crossCarDetailBean.getTransactionVehiclesUrlList() != null) {
                if (crossCarDetailBean.getTransactionVehiclesUrlList().size() > 0) {
                    addClickableImages(crossCarDetailBean.getTransactionVehiclesUrlList());
                }
            }
        }
    }

    Toolbar.OnMenuItemClickListener menuListener = new CrossCarMemorialDetailShareMenuListener(this);
}
