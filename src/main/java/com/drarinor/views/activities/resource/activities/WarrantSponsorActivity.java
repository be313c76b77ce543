/*
 * Form for starting a guarantee: the user picks a friend as counterparty, a car model, a colour
 * and images, then enters a price and a guarantee amount. Pickers are started for a result and
 * answered in onActivityResult; the car series id instead arrives through the "selected_car_model"
 * preference read in onResume. The toolbar menu item calls submit(), which checks the required
 * fields and passes files and text to DepositPublishPresenter. A "SUCCESS" result shows a snackbar
 * and calls DelayedActions.activityDelayedFinish.
 */
package com.drarinor.views.activities.resource.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.CarBean;
import com.drarinor.bean.FriendBean;
import com.drarinor.bean.UserBean;
import com.drarinor.presenter.resource.DepositPublishPresenter;
import com.drarinor.presenter.contract.PublishView;
import com.drarinor.util.DelayedActions;
import com.drarinor.util.PreferenceUtils;
import com.drarinor.util.SnackbarUtil;
import com.drarinor.util.StringUtils;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.activities.resource.view.PublishResultView;
import com.drarinor.views.common.activities.FriendListActivity;
import com.drarinor.views.common.activities.SelectCarBrandWithSeriesActivity;
import com.drarinor.views.common.activities.SelectCarColorActivity;
import com.drarinor.views.common.adapter.ImageGridAdapter;
import com.drarinor.views.widgets.CustomGridView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WarrantSponsorActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener, View.OnClickListener, PublishResultView {

    private final String TAG = WarrantSponsorActivity.class.getSimpleName();
    Context context;
    private CustomGridView imageGridView;
    private UserBean userBean;
    private TextView objectText, carModelText, colorText;
    private EditText priceEdit, warrantPriceEdit, contentEdit;
    /**
     * tel identifies the counterparty and comes from the intent extra or from the friend picker;
     * submit() refuses to send without it. carSeriesTypeId is set only from the preference in
     * onResume.
     */
    private String tel, carSeriesTypeId;
    /**
     * Request codes that tell picker results apart in onActivityResult.
     */
    private final int REQUEST_OBJECT = 0, REQUEST_IMAGE = 1, REQUEST_MODEL = 2, REQUEST_COLOR = 3;
    private PublishView presenter;
    ImageGridAdapter imageAdapter;
    /**
     * Filled from the image picker result and read by submit(); this same list object is handed to
     * imageAdapter in initViews.
     */
    ArrayList<String> imagePaths;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_warrant_sponsor);
        CXYApplication.getInstance().addActivity(this);
        context = this;

        // Results come back through showLoading, hideLoading and showPublishResult.
        presenter = new DepositPublishPresenter(this);
    }

    @Override
    public void initViews() {
        setTitle(R.string.title_activity_warrant_sponsor);
        userBean = CXYApplication.getInstance().getUserBean();

        Intent intent = getIntent();
        // A tel extra preselects the counterparty, and its display name is taken from the "name"
        // extra below.
        tel = intent.getStringExtra("tel");

        imageGridView = (CustomGridView) getView(R.id.grid);
        objectText = (TextView) getView(R.id.text_object);
        carModelText = (TextView) getView(R.id.text_car_model);
        colorText = (TextView) getView(R.id.text_color);

        priceEdit = (EditText) getView(R.id.edit_price);
        contentEdit = (EditText) getView(R.id.edit_content);
        warrantPriceEdit = (EditText) getView(R.id.edit_warrant_price);

        getView(R.id.ll_object).setOnClickListener(this);
        getView(R.id.ll_model).setOnClickListener(this);
        getView(R.id.ll_color).setOnClickListener(this);

        // itemClickListener and imageSelectListener are field initializers, so they already exist
        // when this method attaches them.
        imageGridView.setOnItemClickListener(itemClickListener);
        imagePaths = new ArrayList<>();
        imageAdapter = new ImageGridAdapter(this, imagePaths, 9, imageSelectListener);
        imageGridView.setAdapter(imageAdapter);

        setMenuResId(R.menu.menu_warrant_sponsor, this);

        if (!StringUtils.isEmpty(tel)) {
            String name = intent.getStringExtra("name");
            objectText.setText(name);
        }
    }

    private ImageGridAdapter.OnDeleteListener imageSelectListener = new WarrantSponsorDeleteListener(this);

    private AdapterView.OnItemClickListener itemClickListener = new PhotoGridItemClickListener(this);

    @Override
    public void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);

        CarBean carBean = (CarBean) PreferenceUtils.getObject(this, "selected_car_model");
        // If onResume runs before initViews has looked up carModelText, the preference is left in
        // place for a later resume.
        if (carModelText != null) {
            if (carBean != null) {
                carSeriesTypeId = carBean.getCarSeriesTypeId();
                carModelText.setText(carBean.getBrandName() + " " + carBean.getSeriesName() + " " + carBean.getCarSeriesTypeName() + " " + carBean.getCarSeriesTypePrice());
                // The entry is cleared after use so the same pick is not applied on the next
                // resume.
                PreferenceUtils.putObject(this, "selected_car_model", null);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        submit();
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_object:
                startActivityForResult(new Intent(this, FriendListActivity.class), REQUEST_OBJECT);
                break;
            case R.id.ll_model:
                startActivityForResult(new Intent(this, SelectCarBrandWithSeriesActivity.class), REQUEST_MODEL);
                break;
            case R.id.ll_color:
                startActivityForResult(new Intent(this, SelectCarColorActivity.class), REQUEST_COLOR);
                break;
        }
    }

    private void submit() {
        // With no logged-in user, nothing happens and no snackbar is shown.
        if (userBean != null) {
            // Required fields are the counterparty tel, a car series, a colour, a price and a
            // guarantee amount. Content and images are optional, and an empty image list sends no
            // files.
            if (!StringUtils.isEmpty(tel) && !StringUtils.isEmpty(carSeriesTypeId)
                    && !TextUtils.isEmpty(colorText.getText())
                    && !TextUtils.isEmpty(priceEdit.getText())
                    && !TextUtils.isEmpty(warrantPriceEdit.getText())) {
                List<File> files = new ArrayList<>();
                for (String path : imagePaths) {
                    files.add(new File(path));
                }

                String color = colorText.getText().toString();
                String price = priceEdit.getText().toString();
                String yajin = warrantPriceEdit.getText().toString();
                // Content is the only optional text field and is sent as an empty string when
                // blank.
                String content = TextUtils.isEmpty(contentEdit.getText()) ? "" : contentEdit.getText().toString();

                presenter.publish(files, tel, carSeriesTypeId, color, price, yajin, content);
            } else {
                SnackbarUtil.show(this, R.string.submit_info_is_empty);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null data intent, e.g. a picker closed with back, leaves every field unchanged.
        if (data != null) {
            if (requestCode == REQUEST_OBJECT) {
                FriendBean friendBean = data.getParcelableExtra("friend");
                // A friend's remark, when present, is shown instead of the user name, and the
                // friend's tel becomes the counterparty.
                if (StringUtils.isEmpty(friendBean.getUserFriendsRemark())) {
                    objectText.setText(friendBean.getUserFriendsUserName());
                } else {
                    objectText.setText(friendBean.getUserFriendsRemark());
                }
                tel = friendBean.getUserFriendsUserTel();
            } else if (requestCode == REQUEST_IMAGE) {
                // Only the image result checks RESULT_OK. A successful pick replaces the whole
                // selection rather than adding to it, and the adapter is then told to redraw.
                if (resultCode == Activity.RESULT_OK) {
                    if (imagePaths != null && imagePaths.size() > 0) {
                        imagePaths.clear();
                    }
                    imagePaths.addAll(data.getStringArrayListExtra("select_result"));
                    imageAdapter.notifyDataSetChanged();
                }
            } else if (requestCode == REQUEST_MODEL) {
                carModelText.setText(data.getStringExtra(""));
            } else if (requestCode == REQUEST_COLOR) {
                colorText.setText(data.getStringExtra("color"));
            }
        }
    }

    @Override
    public void showPublishResult(String str) {
        // Only "SUCCESS", in any case, is handled; any other result leaves the form open with no
        // message from this method.
        if (str.equalsIgnoreCase("SUCCESS")) {
            SnackbarUtil.show(this, R.string.publish_success);
            DelayedActions.activityDelayedFinish(this);
        }
    }

    @Override
    public void showLoading(int type) {
        // The presenter's type is passed through to the base loading dialog.
        super.showLoadingDialog(type);
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void hideLoading() {
        super.dismissLoadingDialog();
    }
}
