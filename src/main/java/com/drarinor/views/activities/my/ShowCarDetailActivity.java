/*
 * Shows one show-car entry fetched by the "showCarId" extra. initViews finds the text views,
 * requests the entry through the base class and installs the share menu. success parses the JSON
 * reply into ShowCarDetailBean, fills each field, and, if image URLs came back, adds one tappable
 * image per URL that opens PreviewActivity at that image's position.
 */
package com.drarinor.views.activities.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.ShowCarDetailBean;
import com.drarinor.util.DateUtils;
import com.drarinor.util.ImageLoader;
import com.drarinor.util.StringUtils;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.common.activities.PreviewActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 车展详情
 */
public class ShowCarDetailActivity extends BaseActivity {
    private LinearLayout imageContainer;

    private TextView titleText, dateText, typeText, colorText, priceText, explainText, addressText, telText;

    private String showCarId;
    private String tag = "ShowCarDetailActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_show_car_detail);
        CXYApplication.getInstance().addActivity(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        setTitle(R.string.new_show_car);
        imageContainer = (LinearLayout) getView(R.id.ll_img);
        titleText = (TextView) getView(R.id.tv_title);
        dateText = (TextView) getView(R.id.tv_date);
        typeText = (TextView) getView(R.id.tv_type);
        colorText = (TextView) getView(R.id.tv_color);
        priceText = (TextView) getView(R.id.tv_price);
        explainText = (TextView) getView(R.id.tv_show_car_explain);
        addressText = (TextView) getView(R.id.tv_address);
        telText = (TextView) getView(R.id.tv_tel);
        showCarId  = getIntent().getStringExtra("showCarId");
        loadData();
        setMenuResId(R.menu.menu_share,menuListener);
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
    //分享
    Toolbar.OnMenuItemClickListener menuListener = new ShowCarDetailShareListener(this);

    private void showImages(final ArrayList<String> imageUrl) {
        for (int i = 0; i < imageUrl.size(); i++) {
            ImageView imageView = new ImageView(this);
            // Each image is the full screen width and half as tall, for example 1080 by 540, and
            // the loader is asked for that same size.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CXYApplication.getInstance().getScreenWidth(), CXYApplication.getInstance().getScreenWidth() / 2);
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.display(imageUrl.get(i), imageView, CXYApplication.getInstance().getScreenWidth(), CXYApplication.getInstance().getScreenWidth() / 2);
            // The params object is already attached to the view, so setting the 20-pixel top
            // margin afterwards still takes effect.
            layoutParams.setMargins(0, 20, 0, 0);
            // The index is stored as the tag so the click handler can read the position back; the
            // preview receives the whole URL list, starting at that index.
            imageView.setTag(i);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (int) view.getTag();
                    startActivity(new Intent(ShowCarDetailActivity.this, PreviewActivity.class).putStringArrayListExtra(PreviewActivity.KEY_LIST_IMAGES, imageUrl).putExtra(PreviewActivity.KEY_POSITION, position));
                }
            });
            imageContainer.addView(imageView);
        }
    }
    private void loadData() {
        showLoadingDialog(false);
        Map<String, String> map = new HashMap<>();
        map.put("showCarId",showCarId);
        // The reply arrives later in success; loadData is called before the share menu is
        // installed.
        super.request(com.drarinor.util.ApiUrls.getShowCarPath,map);
    }

    @Override
    public void success(String result) {
        // An "error" reply, in any letter case, leaves every field blank.
        if (!result.equalsIgnoreCase("error")){
            ShowCarDetailBean showCarDetailBean = JSON.parseObject(result,ShowCarDetailBean.class);
            titleText.setText(showCarDetailBean.getShowCarModels());
            dateText.setText(DateUtils.formatDateTime(showCarDetailBean.getShowCarUserTime()));
            // A null or empty model type shows the equator string instead.
            if (StringUtils.isEmpty(showCarDetailBean.getShowCarModelsType())){
                typeText.setText(R.string.equator);
            }else {
                typeText.setText(showCarDetailBean.getShowCarModelsType());
            }
            colorText.setText(showCarDetailBean.getShowCarColour());
            // The price is shown with 万 appended, so 12.5 becomes "12.5万".
            priceText.setText(showCarDetailBean.getShowCarPrice()+"万");
            explainText.setText(showCarDetailBean.getShowCarIntroduction());
            // The empty-string prefix turns the value into text, so setText never reads a number
            // as a resource id.
            telText.setText(""+showCarDetailBean.getShowCarUserTel());
            addressText.setText(showCarDetailBean.getShowRoomArea());
            // Images are added only when the URL list is non-null and has at least one entry.
            if (showCarDetailBean.getShowCarUrl() !=null && showCarDetailBean.getShowCarUrl().size()>0){
                showImages(showCarDetailBean.getShowCarUrl());
            }

        }
    }
}
