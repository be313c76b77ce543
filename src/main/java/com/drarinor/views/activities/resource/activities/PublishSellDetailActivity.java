/*
 * Shows one car-for-sale post, fetched by the salesId in the starting Intent, and lets the viewer
 * call or message the seller or open their profile. initViews starts a pull-down refresh, and its
 * listener sends the request. success parses the JSON reply into seller and fills every view, and
 * after ends the refresh with the current time as its label. The call and message buttons do
 * nothing until a reply has set seller, and the profile row waits for tel.
 */
package com.drarinor.views.activities.resource.activities;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.SalesCarInfoBean;
import com.drarinor.util.ApiUrls;
import com.drarinor.util.DateUtils;
import com.drarinor.util.ImageLoader;
import com.drarinor.util.PermissionUtil;
import com.drarinor.util.ShareUtil;
import com.drarinor.util.StringUtils;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.common.activities.ProfileActivity;
import com.drarinor.views.widgets.ninegridview.NineGridImageAdapter;
import com.drarinor.views.widgets.ninegridview.NineGridView;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshBase;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshScrollView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;

import io.rong.imlib.model.Conversation;

import java.util.HashMap;
import java.util.Map;

public class PublishSellDetailActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener,
        View.OnClickListener, PullToRefreshBase.OnRefreshListener {

    private final String TAG = PublishSellDetailActivity.class.getSimpleName();
    /**
     * Read once in initViews and sent as the only request parameter on each refresh.
     */
    private String salesId;

    private PullToRefreshScrollView refreshLayout;
    private ScrollView scrollView;

    private RoundedImageView avatarView;
    private TextView nameText;
    private TextView modelText;
    private TextView summaryText;
    private TextView colorText;
    private TextView typeText;
    private TextView timeText;
    private TextView addressText;
    private TextView numberText;
    private TextView priceText;
    private TextView configText;

    NineGridView imageGrid;

    /**
     * Seller's phone, copied from seller in success; while it is unset, the profile row does
     * nothing.
     */
    private String tel;

    /**
     * Last parsed reply; null until the first success, which keeps the call and message buttons
     * inactive.
     */
    SalesCarInfoBean seller;
    private LinearLayout labelContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_publish_sell_detail);
        CXYApplication.getInstance().addActivity(this);
    }

    @Override
    public void initViews() {
        setTitle(R.string.title_activity_publish_sell_detail);
        salesId = this.getIntent().getStringExtra("salesId");
        refreshLayout = (PullToRefreshScrollView) getView(R.id.pull_scrollView);
        scrollView = (ScrollView) refreshLayout.getRefreshableView();
        View view = getLayoutInflater().inflate(R.layout.publish_sell_detail_content, null);
        // The content is attached to the scroll view before the lookups below, so the activity's
        // findViewById calls can reach its children.
        scrollView.addView(view);

        refreshLayout.setOnRefreshListener(this);
        avatarView = (RoundedImageView) findViewById(R.id.avatar);
        labelContainer = (LinearLayout)view.findViewById(R.id.label_container);
        nameText = (TextView) findViewById(R.id.text_name);
        imageGrid = (NineGridView) findViewById(R.id.nineGridView);
        modelText = (TextView) findViewById(R.id.text_model);
        timeText = (TextView) findViewById(R.id.text_time);
        summaryText = (TextView) findViewById(R.id.text_summary);
        colorText = (TextView) findViewById(R.id.text_color);
        typeText = (TextView) findViewById(R.id.text_type);
        addressText = (TextView) findViewById(R.id.text_address);
        numberText = (TextView) findViewById(R.id.text_number);
        priceText = (TextView) findViewById(R.id.text_price);
        configText = (TextView) findViewById(R.id.text_config);

        findViewById(R.id.rl_profile).setOnClickListener(this);
        findViewById(R.id.btn_tel).setOnClickListener(this);
        findViewById(R.id.btn_msg).setOnClickListener(this);

        setMenuResId(R.menu.menu_share, this);

        // Starts a pull-down refresh, the same action whose listener, onPullDownToRefresh, calls
        // requestDetail.
        refreshLayout.doPullRefreshing(true, 500);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        ShareUtil.share(this);
        return false;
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_tel:
                if (seller != null) {
                    // The call is placed only when requestPermission returns true.
                    if (PermissionUtil.requestPermission(this, Manifest.permission.CALL_PHONE, 0)) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + seller.getUserTel()));
                        startActivity(intent);
                    }
                }
                break;
            case R.id.btn_msg:
                if (seller != null) {
                Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                        .appendPath("conversation")
                        .appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
                        .appendQueryParameter("targetId", seller.getUserTel())
                        .appendQueryParameter("title", seller.getUserName()).build();
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
                break;
            case R.id.rl_profile:
                if (!StringUtils.isEmpty(tel)) {
                    startActivity(new Intent(this, ProfileActivity.class)
                            .putExtra("tel", tel));
                }
                break;
        }
    }

    private void requestDetail() {
        // Shows the loading dialog, then posts salesId to getSalesCarPath through
        // BaseActivity.request.
        showLoadingDialog(false);
        Map<String, String> params = new HashMap<>();
        params.put("salesId", salesId);
        super.request(ApiUrls.getSalesCarPath, params);
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        requestDetail();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) { }

    @Override
    public void success(String response) {
        // The reply is parsed as a single SalesCarInfoBean object, and all the views below read
        // from it.
        seller = JSON.parseObject(response, SalesCarInfoBean.class);
        tel = seller.getUserTel();
        ImageLoader.displayAvatar(this, seller.getUserUrl(), avatarView);
        if(seller.getAuthenticateTypeNameList() != null && seller.getAuthenticateTypeNameList().size()> 0){
            // One LayoutParams object, sized from the label dimensions with 5-pixel margins on
            // every side, is shared by every label view.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    getResources().getDimensionPixelSize(R.dimen.user_label_width),getResources().getDimensionPixelSize(R.dimen.user_label_height));
            params.setMargins(5,5,5,5);
            ImageView labelView;
            // Old labels are removed first so that repeated refreshes do not stack duplicates.
            if(labelContainer.getChildCount() > 0){
                labelContainer.removeAllViews();
            }
            for (String url : seller.getAuthenticateTypeNameList()) {
                labelView = new ImageView(this);
                ImageLoader.displayLabel(this, url, labelView);
                labelView.setPadding(10,3,10,3);
                labelView.setLayoutParams(params);
                labelContainer.addView(labelView);
            }
        }
        nameText.setText(seller.getUserName());
        modelText.setText(seller.getCarSeriesTypeName());
        summaryText.setText(seller.getUserTxt());
        colorText.setText(seller.getSalesModelsColour());
        // The type line is the specification text followed by the in-stock string when
        // salesCarsType is "0", and by the futures string for any other value.
        String type = seller.getSpecificationText() +
                (seller.getSalesCarsType().equalsIgnoreCase("0") ? getString(R.string.publish_has_car)
                        : getString(R.string.publish_futures));
        typeText.setText(type);
        // salesTime arrives as a string and is parsed as a long before formatting.
        timeText.setText(DateUtils.formatDateTime(Long.valueOf(seller.getSalesTime())));
        addressText.setText(seller.getAddressCounties());
        numberText.setText(seller.getSalesShelfNumber());
        // price_suffix is a format string that takes the price as its argument.
        priceText.setText(getString(R.string.price_suffix, seller.getModelsPrice()));
        configText.setText(seller.getSalesText());

        // The grid is filled only when images exist; with none, it keeps whatever it showed
        // before.
        if(seller.getImageList() != null && seller.getImageList().size() > 0){
            NineGridImageAdapter adapter = new NineGridImageAdapter(this, seller.getImageList());
            imageGrid.setOnImageClickListener(new PublishSellImageClickListener(this));
            imageGrid.setAdapter(adapter);
        }
    }

    @Override
    public void after() {
        // Ends the pull-down state and labels it with the current time.
        refreshLayout.onPullDownRefreshComplete();
        refreshLayout.setLastUpdatedLabel(DateUtils.formatDateTime(System.currentTimeMillis()));
    }

}
