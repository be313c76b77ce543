/*
 * Shows the signed-in user's showroom from a single request: header image, avatar, counts, contact
 * details, one show car, one delivery record, service staff and brand logos. initViews places the
 * content inside a pull-to-refresh scroll view and starts a refresh, whose pull-down callback
 * calls loadData. success parses the JSON reply into a ShowroomBean, stores it and its id in
 * fields, and rebuilds each section. after ends the refresh animation. Click handlers use the
 * showroom and showroomId from the last successful load, so before one arrives the image previews
 * do nothing and the list screens receive a null id.
 */
package com.drarinor.views.activities.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.CrossCarBean;
import com.drarinor.bean.CustomerServiceBean;
import com.drarinor.bean.ShowCarBean;
import com.drarinor.bean.ShowroomBean;
import com.drarinor.bean.UserBean;
import com.drarinor.util.ApiUrls;
import com.drarinor.util.DateUtils;
import com.drarinor.util.DelayedActions;
import com.drarinor.util.ImageLoader;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.common.activities.PreviewActivity;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshBase;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshScrollView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExhibitionActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener {

    private String TAG = "ExhibitionActivity";

    private PullToRefreshScrollView refreshLayout;
    private ScrollView scrollView;
    private View contentView;

    private LinearLayout brandLayout, companySalesLayout, showCarLayout, crossCarLayout;
    private ImageView backgroundImage;
    private TextView browseCountView, showCarCountView, nameView, experienceView, crossCarCountView, signView, addressView;
    private RoundedImageView avatarView;
    private ImageButton telButton;

    /**
     * Last parsed reply; null until the first successful load, and the image click handlers check
     * for that.
     */
    ShowroomBean showroom;//展厅信息
    /**
     * Copies of the experience, address and introduction from the last load, kept in
     * package-visible fields.
     */
    String experience, address, introduction;
    String showroomId;//展厅id
    boolean userStatus;
    private UserBean userBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_exhibition);
        CXYApplication.getInstance().addActivity(this);
    }

    @Override
    public void initViews() {
        setTitle(R.string.my_exhibition);
        userBean = CXYApplication.getInstance().getUserBean();

        refreshLayout = (PullToRefreshScrollView) getView(R.id.pull_refreshLayout);
        scrollView = refreshLayout.getRefreshableView();
        // The content layout is inflated separately and added as the scroll view's only child,
        // which is why every later lookup goes through contentView.
        contentView = getLayoutInflater().inflate(R.layout.exhibition_content, null);
        scrollView.addView(contentView);

        backgroundImage = (ImageView) contentView.findViewById(R.id.image_bg);
        brandLayout = (LinearLayout) contentView.findViewById(R.id.ll_brand);
        companySalesLayout = (LinearLayout) contentView.findViewById(R.id.ll_company_sell);
        showCarLayout = (LinearLayout) contentView.findViewById(R.id.ll_all_show_cars);
        crossCarLayout = (LinearLayout) contentView.findViewById(R.id.ll_cross_car_memorial);
        refreshLayout.setOnRefreshListener(this);

        contentView.findViewById(R.id.rl_all_show_car).setOnClickListener(this);
        contentView.findViewById(R.id.rl_cross_car_memorial).setOnClickListener(this);

        browseCountView = (TextView) contentView.findViewById(R.id.tv_browse);
        showCarCountView = (TextView) contentView.findViewById(R.id.tv_show_car);
        avatarView = (RoundedImageView) contentView.findViewById(R.id.avatar);
        nameView = (TextView) contentView.findViewById(R.id.tv_name);
        experienceView = (TextView) contentView.findViewById(R.id.tv_experience);
        crossCarCountView = (TextView) contentView.findViewById(R.id.tv_leave_car);
        signView = (TextView) contentView.findViewById(R.id.tv_sign);
        addressView = (TextView) contentView.findViewById(R.id.tv_address);
        telButton = (ImageButton) contentView.findViewById(R.id.btn_tel);

        backgroundImage.setOnClickListener(this);
        avatarView.setOnClickListener(this);

        setupFloatingMenu();

        // Starts a pull-down refresh programmatically, which calls onPullDownToRefresh and so
        // performs the first load.
        refreshLayout.doPullRefreshing(true, 500);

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

    /**
     * Sends the showroom request only when a user is available; without one, nothing is requested
     * and the views keep their layout defaults.
     */
    private void loadData() {
        if (userBean != null) {
            showLoadingDialog(false);
            Map<String, String> params = new HashMap<>();
            params.put("userId", userBean.getUserId());
            super.request(ApiUrls.getUserShowroomPath, params);
        }
    }

    /**
     * 显示品牌图标
     */
    private void showBrandImages(List<String> brands) {
        // Existing children are removed first so a refresh does not stack duplicates. A null or
        // empty list leaves the row empty.
        if (brandLayout.getChildCount() > 0) brandLayout.removeAllViews();
        if (brands == null || brands.size() == 0) return;
        // A single square LayoutParams, sized from the brand image dimension with a 5 px right
        // margin, is shared by every logo. The same size is passed to the loader.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.customer_brand_image_size),
                getResources().getDimensionPixelSize(R.dimen.customer_brand_image_size));
        params.setMargins(0, 0, 5, 0);
        for (int i = 0; i < brands.size(); i++) {
            ImageView brandImage = new ImageView(this);
            brandImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            brandImage.setLayoutParams(params);
            ImageLoader.display(brands.get(i), brandImage,
                    getResources().getDimensionPixelSize(R.dimen.customer_brand_image_size),
                    getResources().getDimensionPixelSize(R.dimen.customer_brand_image_size));
            brandLayout.addView(brandImage);
        }
    }

    /**
     * 显示展厅服务人员
     */
    private void showCustomerServices(List<CustomerServiceBean> customerServices) {
        // Cleared before rebuilding for the same reason as the brand row. One item view is
        // inflated per service user.
        if (companySalesLayout.getChildCount() > 0) companySalesLayout.removeAllViews();
        if (customerServices == null || customerServices.size() == 0) return;
        for (int i = 0; i < customerServices.size(); i++) {
            View serviceView = getLayoutInflater().inflate(R.layout.item_company_sales, null);
            RoundedImageView avatarImg = (RoundedImageView) serviceView.findViewById(R.id.avatar);
            TextView serviceNameText = (TextView) serviceView.findViewById(R.id.tv_name);
            TextView serviceTelText = (TextView) serviceView.findViewById(R.id.tv_tel);

            ImageLoader.displayAvatar(ExhibitionActivity.this, customerServices.get(i).getCustomerServiceUserUrl(), avatarImg);
            serviceNameText.setText(customerServices.get(i).getCustomerServiceUserName());
            // The phone value is joined with an empty string so setText receives a String whatever
            // the getter returns.
            serviceTelText.setText(customerServices.get(i).getCustomerServiceUserTel() + "");
            companySalesLayout.addView(serviceView);
        }
    }

    /**
     * 显示展厅展车
     */
    private void showShowCar(final ShowCarBean showCar) {
        // Only one show car is displayed. The section is cleared first and stays empty when the
        // reply has none.
        if (showCarLayout.getChildCount() > 0) showCarLayout.removeAllViews();
        if (showCar == null) return;
        View itemView = getLayoutInflater().inflate(R.layout.item_show_car, null);
        ImageView bgImg = (ImageView) itemView.findViewById(R.id.img_bg);
        TextView introduceText = (TextView) itemView.findViewById(R.id.tv_introduce);
        TextView typeText = (TextView) itemView.findViewById(R.id.tv_type);
        TextView colorText = (TextView) itemView.findViewById(R.id.tv_color);
        TextView priceText = (TextView) itemView.findViewById(R.id.tv_price);
        TextView describeText = (TextView) itemView.findViewById(R.id.tv_describe);

        ImageLoader.display(showCar.getShowCarUrl(), bgImg);
        introduceText.setText(showCar.getShowCarIntroduction());
        typeText.setText(showCar.getShowCarModelsType());
        colorText.setText(showCar.getShowCarColour());
        // The price is shown with the unit character 万 appended.
        priceText.setText(showCar.getShowCarPrice() + "万");
        describeText.setText(showCar.getShowCarModels());
        itemView.setOnClickListener(new ExhibitionShowCarClickListener(ExhibitionActivity.this, showCar));

        showCarLayout.addView(itemView);
    }

    /**
     * 显示交车记录
     */
    private void showCrossCar(final CrossCarBean crossCar) {
        // Same pattern as the show car section, but for the single delivery record; its time is
        // formatted by DateUtils.
        if (crossCarLayout.getChildCount() > 0) crossCarLayout.removeAllViews();
        if (crossCar == null) return;
        View itemView = getLayoutInflater().inflate(R.layout.item_cross_car_memorial, null);
        ImageView bgImg = (ImageView) itemView.findViewById(R.id.img_bg);
        TextView typeText = (TextView) itemView.findViewById(R.id.tv_type);
        TextView dateText = (TextView) itemView.findViewById(R.id.tv_date);
        TextView describeText = (TextView) itemView.findViewById(R.id.tv_describe);

        ImageLoader.display(crossCar.getTransactionVehiclesUrl(), bgImg);
        typeText.setText(crossCar.getTransactionVehiclesModels());
        dateText.setText(DateUtils.getDateToString(crossCar.getTransactionVehiclesTime()));
        describeText.setText(crossCar.getTransactionVehiclesIntroduction());
        itemView.setOnClickListener(new CrossCarMemorialClickListener(this, crossCar));

        crossCarLayout.addView(itemView);
    }

    /**
     * Builds the circular floating menu with three sub buttons for the show car, delivery and edit
     * actions. Each sub button reacts through a touch listener class rather than a click listener.
     */
    private void setupFloatingMenu() {
        int actionBtnSize = getResources().getDimensionPixelSize(R.dimen.action_button_size);

        ImageView actionImg = new ImageView(this);
        actionImg.setLayoutParams(new ViewGroup.LayoutParams(actionBtnSize, actionBtnSize));
        actionImg.setImageResource(R.mipmap.icon_add_floating);
        actionImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        FloatingActionButton actionButton = new FloatingActionButton.Builder(this)
                .setContentView(actionImg).build();
        int actionRadius = getResources().getDimensionPixelSize(R.dimen.action_menu_radius);
        // One builder is reused; setContentView is called again before each build, so each sub
        // button gets its own image.
        SubActionButton.Builder btnBuilder = new SubActionButton.Builder(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(actionBtnSize, actionBtnSize);
        btnBuilder.setLayoutParams(params);

        ImageView releaseImg = new ImageView(this);
        ImageView deliveryImg = new ImageView(this);
        ImageView editImg = new ImageView(this);
        releaseImg.setImageResource(R.mipmap.icon_show_car);
        releaseImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        deliveryImg.setImageResource(R.mipmap.icon_cross_car);
        deliveryImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        editImg.setImageResource(R.mipmap.icon_edit_exhibition);
        editImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        releaseImg.setOnTouchListener(new ExhibitionReleaseTouchListener(this));
        deliveryImg.setOnTouchListener(new ExhibitionDeliveryTouchListener(this));
        editImg.setOnTouchListener(new ExhibitionEditTouchListener(this));

        FloatingActionMenu actionMenu = new FloatingActionMenu.Builder(this)
                .addSubActionView(btnBuilder.setContentView(releaseImg, params).build())
                .addSubActionView(btnBuilder.setContentView(deliveryImg, params).build())
                .addSubActionView(btnBuilder.setContentView(editImg, params).build())
                .attachTo(actionButton)
                .build();
        // The listener receives the main action image so it can react to the menu opening and
        // closing.
        actionMenu.setStateChangeListener(new FabMenuRotationListener(ExhibitionActivity.this, actionImg));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_bg:
                if (showroom != null) {
                    previewImage(showroom.getShowrooUrl());
                }
                break;
            case R.id.avatar:
                if (showroom != null) {
                    previewImage(showroom.getShowrooUserUrl());
                }
                break;
            case R.id.rl_all_show_car:
                startActivity(new Intent(ExhibitionActivity.this, NewShowCarActivity.class)
                        .putExtra("showroomId", showroomId));
                break;
            case R.id.rl_cross_car_memorial:
                startActivity(new Intent(ExhibitionActivity.this, CrossCarMemorialActivity.class)
                        .putExtra("showroomId", showroomId));
                break;
        }
    }

    /**
     * Wraps the single URL in a list because PreviewActivity reads a list under "default_result".
     */
    private void previewImage(String url) {
        ArrayList<String> images = new ArrayList<>();
        images.add(url);
        startActivity(new Intent(this, PreviewActivity.class)
                .putExtra("default_result", images));
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void success(String result) {
        // An "error" reply closes the screen after a delay instead of showing stale or empty data.
        if (result.equalsIgnoreCase("error")) {
            DelayedActions.activityDelayedFinish(this);
            return;
        }
        // The reply is parsed as a ShowroomBean, and its id becomes the one passed to the show car
        // and delivery list screens.
        showroom = JSON.parseObject(result, ShowroomBean.class);
        showroomId = showroom.getShowrooId();

        ImageLoader.displayBackground(showroom.getShowrooUrl(), backgroundImage);
        browseCountView.setText(getString(R.string.browser_count, showroom.getShowroomViews()));
        showCarCountView.setText(getString(R.string.show_car_count, showroom.getShowroomShowCarQuantity()));
        ImageLoader.displayAvatarCircle(this, showroom.getShowrooUserUrl(), avatarView);
        nameView.setText(showroom.getShowrooUserName());
        addressView.setText(showroom.getShowrooAddress());
        experienceView.setText(getString(R.string.experience, showroom.getShowroomEmpirical()));
        crossCarCountView.setText(getString(R.string.cross_car_count, showroom.getTransactionVehiclesQuantity()));
        signView.setText(showroom.getShowroomBriefIntroduction());
        // The listener reads the showroom field when it is tapped, so it always dials the number
        // from the latest load. ACTION_CALL places the call directly rather than opening the
        // dialer.
        telButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + showroom.getShowrooUserTel()));
                startActivity(phoneIntent);
            }
        });
        experience = showroom.getShowroomEmpirical();
        address = showroom.getShowrooAddress();
        introduction = showroom.getShowroomBriefIntroduction();
        userStatus = showroom.isUserStatus();

        // Each section method clears its own container before refilling it, so repeated refreshes
        // replace the content.
        showShowCar(showroom.getShowCar());
        showCrossCar(showroom.getTransactionVehicles());
        showCustomerServices(showroom.getCustomerServiceUserList());
        showBrandImages(showroom.getBrandUrlList());
    }

    @Override
    public void after() {
        // Ends the pull-down animation and stamps the label with the current time.
        refreshLayout.onPullDownRefreshComplete();
        refreshLayout.setLastUpdatedLabel(DateUtils.formatDateTime(System.currentTimeMillis()));
    }

    Toolbar.OnMenuItemClickListener menuListener = new ExhibitionShareMenuListener(this);
}
