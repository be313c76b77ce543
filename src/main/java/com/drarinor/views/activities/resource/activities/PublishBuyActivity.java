/*
 * Lets the user post a request to buy a car, either as a plain listing or as a paid promotion. On
 * creation it sends the presenter a price query with publish type "free_push", and
 * showPublishResult stores a successful reply in pushMoney. When the promotion button is pressed,
 * promote reads that price to either open the pay-password dialog or hand off to
 * PushReleaseActivity. Brand and member-type choices come in through onActivityResult, or from a
 * brand saved in preferences that onResume applies once. Plain publishing runs the same
 * three-field check from the menu item and the publish button, then calls submit(0).
 */
package com.drarinor.views.activities.resource.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.BrandBean;
import com.drarinor.presenter.contract.PublishView;
import com.drarinor.presenter.resource.SeriesPublishPresenter;
import com.drarinor.util.DelayedActions;
import com.drarinor.util.DialogUtils;
import com.drarinor.util.PreferenceUtils;
import com.drarinor.util.SnackbarUtil;
import com.drarinor.util.StringUtils;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.activities.resource.view.PublishResultView;
import com.drarinor.views.common.activities.MemberTypeActivity;
import com.drarinor.views.common.activities.SearchActivity;
import com.drarinor.views.common.activities.SelectCarBrandActivity;
import com.jungly.gridpasswordview.GridPasswordView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class PublishBuyActivity extends BaseActivity
        implements Toolbar.OnMenuItemClickListener, View.OnClickListener, PublishResultView {

    private final String TAG = PublishSellActivity.class.getSimpleName();

    private EditText contentEdit;
    private TextView brandText;
    private TextView memberTypeText;

    /**
     * Brand and specification for the post; onResume sets both from the saved brand, while a brand
     * picker result replaces only brandId and leaves specificationId as it was.
     */
    private String brandId;
    private String specificationId;

    /**
     * Every publish request goes through this presenter; its replies come back through
     * showPublishResult and the loading callbacks below.
     */
    private PublishView presenter;

    /**
     * Request codes that onActivityResult uses to tell the brand picker's result from the
     * member-type picker's.
     */
    private final int REQUEST_BRAND = 1;
    private final int REQUEST_MEMBER_TYPE = 2;

    private LinearLayout memberLayout;

    /**
     * Kind of the last request sent to the presenter; showPublishResult reads it to decide whether
     * a success finishes the screen or only records the promotion price.
     */
    String publishType;
    private String TYPE_GENERAL = "general";
    private Button pushButton;
    String TYPE_PUSH = "push";
    private String TYPE_FREE_PUSH = "free_push";

    /**
     * Promotion price from the opening query; it stays null until that query succeeds, and promote
     * does nothing while it is null.
     */
    private String pushMoney;

    private String userTypeId;

    /**
     * IDs returned by the member-type picker; when no specification is set, their list text is
     * sent as the user type list, for example "[2, 5]" for IDs "2" and "5".
     */
    private ArrayList<String> memberTypeIds;

    private View payDialogView;
    /**
     * Password grid inside the pay dialog; promote clears it each time the dialog opens, and
     * submit reads it for any nonzero which.
     */
    GridPasswordView passwordView;

    MaterialDialog payDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_publish_buy);
        CXYApplication.getInstance().addActivity(this);

        // The presenter must exist before publishFree, which sends the price query at once.
        presenter = new SeriesPublishPresenter(this);
        //进入界面执行询问付款动作
        publishFree();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        // The brand stored under "selected_car_brand" is applied only once the views exist, and is
        // then overwritten with null at the end so it is applied just once.
        BrandBean brand = (BrandBean) PreferenceUtils.getObject(this, "selected_car_brand");
        if (brandText != null && brand != null) {
            brandId = brand.getBrandId();
            specificationId = brand.getSpecificationId();
            brandText.setText(brand.getBrandName());
            // Here the promotion button shows for one fixed brand name alone; unlike the picker
            // result path, this path does not check the user type.
            if (brand.getBrandName().equalsIgnoreCase("宝马")) {
                pushButton.setVisibility(View.VISIBLE);
            } else {
                pushButton.setVisibility(View.GONE);
            }
            // With a specification set, the member-type row is hidden, so validation skips it and
            // submit sends "1" as the user type list.
            if (!StringUtils.isEmpty(specificationId) && memberTypeText != null) {
                memberLayout.setVisibility(View.GONE);
            } else {
                memberLayout.setVisibility(View.VISIBLE);
            }
            PreferenceUtils.putObject(this, "selected_car_brand", null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void initViews() {
        setTitle(R.string.publish_buy);

        brandText = (TextView) getView(R.id.text_brand);
        memberTypeText = (TextView) getView(R.id.text_member_type);
        contentEdit = (EditText) getView(R.id.edit_content);
        //自定义支付密码弹窗的xml
        payDialogView = getLayoutInflater().inflate(R.layout.pay_dialog, null);
        passwordView = (GridPasswordView) payDialogView.findViewById(R.id.pswView);
        payDialog = DialogUtils.customViewDialog(this, payDialogView, payDialogListener);

        memberLayout = (LinearLayout) getView(R.id.ll_member);

        getView(R.id.ll_brand).setOnClickListener(this);
        memberLayout.setOnClickListener(this);
        getView(R.id.btn_buy_publish).setOnClickListener(this);
        pushButton = (Button) getView(R.id.btn_buy_publish_push);
        pushButton.setOnClickListener(this);
        // Read once here; onActivityResult compares it with "3" and "6" to decide whether the
        // promotion button may show.
        userTypeId = CXYApplication.getInstance().getUserBean().getUserTypeId();
        setMenuResId(R.menu.menu_user_info, this);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        hideInput(this, contentEdit);
        publishType = TYPE_GENERAL;
        // Checks run in order: content, then brand, then member type only if its row is visible.
        // Any gap shows the same empty-info message and sends nothing.
        if (TextUtils.isEmpty(contentEdit.getText().toString())) {
            SnackbarUtil.show(this, R.string.buy_info_is_empty);
        } else if (TextUtils.isEmpty(brandText.getText().toString())) {
            SnackbarUtil.show(this, R.string.buy_info_is_empty);
        } else if (memberLayout.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(memberTypeText.getText().toString())) {
                SnackbarUtil.show(this, R.string.buy_info_is_empty);
            } else {
                submit(0);
            }
        } else {
            submit(0);
        }
        // Returning false reports the menu click as not consumed.
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_brand:
                startActivityForResult(new Intent(this, SelectCarBrandActivity.class)
                        .putExtra("onlySelectBrand", true), REQUEST_BRAND);
                break;
            case R.id.ll_member:
                startActivityForResult(new Intent(this, MemberTypeActivity.class), REQUEST_MEMBER_TYPE);
                break;
            // Same three checks as a plain publish, but publishType is left unchanged here, and a
            // pass leads to promote instead of submit.
            case R.id.btn_buy_publish_push:
                hideInput(this, contentEdit);
                if (TextUtils.isEmpty(contentEdit.getText().toString())) {
                    SnackbarUtil.show(this, R.string.buy_info_is_empty);
                } else if (TextUtils.isEmpty(brandText.getText().toString())) {
                    SnackbarUtil.show(this, R.string.buy_info_is_empty);
                } else if (memberLayout.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(memberTypeText.getText().toString())) {
                        SnackbarUtil.show(this, R.string.buy_info_is_empty);
                    } else {
                        // Promotion goes through the price check in promote instead of
                        // publishing directly.
                        promote();
                    }
                } else {
                    promote();
                }
                break;
            case R.id.btn_buy_publish:
                hideInput(this, contentEdit);
                publishType = TYPE_GENERAL;
                if (TextUtils.isEmpty(contentEdit.getText().toString())) {
                    SnackbarUtil.show(this, R.string.buy_info_is_empty);
                } else if (TextUtils.isEmpty(brandText.getText().toString())) {
                    SnackbarUtil.show(this, R.string.buy_info_is_empty);
                } else if (memberLayout.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(memberTypeText.getText().toString())) {
                        SnackbarUtil.show(this, R.string.buy_info_is_empty);
                    } else {
                        submit(0);
                    }
                } else {
                    submit(0);
                }
                break;
            case R.id.text_search:
                startActivity(new Intent(this, SearchActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the presence of data is checked, not resultCode, so any returned Intent is applied.
        if (data != null) {
            switch (requestCode) {
                case REQUEST_BRAND:
                    String brand = data.getStringExtra("brand");
                    brandText.setText(data.getStringExtra("brand"));
                    brandId = data.getStringExtra("brandId");
                    // After a brand pick, the promotion button becomes visible only for user type
                    // "3" or "6" choosing the fixed brand name; any other combination hides it.
                    if (userTypeId.equalsIgnoreCase("3") || userTypeId.equalsIgnoreCase("6")) {
                        if (brand.equalsIgnoreCase("宝马")) {
                            pushButton.setVisibility(View.VISIBLE);
                        } else {
                            pushButton.setVisibility(View.GONE);
                        }
                    } else {
                        pushButton.setVisibility(View.GONE);
                    }
                    break;
                case REQUEST_MEMBER_TYPE:
                    memberTypeText.setText(data.getStringExtra("member_type"));
                    // The picker returns the IDs as a serializable extra, which is cast to a
                    // String list.
                    memberTypeIds = (ArrayList<String>) data.getSerializableExtra("member_type_id");
                    break;
            }
        }
    }

    /**
     * Chooses the promotion path from pushMoney. "0" opens the pay-password dialog on this screen;
     * any other price opens PushReleaseActivity with the post's fields and then finishes this
     * screen after a delay. Nothing happens while the price is unknown, or when neither a
     * specification nor any member type is set.
     */
    private void promote() {
        // Empty content is passed on as "", never as null.
        String text = TextUtils.isEmpty(contentEdit.getText()) ? "" : contentEdit.getText().toString();
        if (pushMoney == null) {
            return;
        }
        if (pushMoney.equalsIgnoreCase("0")) {
            //点击推广，询问付款动作
            if (payDialog != null) {
                payDialog.show();
                passwordView.clearPassword();
            }
        } else {
            //跳转至PushReleaseActivity
            Intent intent = new Intent(this, PushReleaseActivity.class);
            //把接口内容传进PushReleaseActivity
            intent.putExtra("push_money", pushMoney);
            //单独对content的EditText的内容进行判断，若为空，传递空参数，若不为空，传递其内容
            intent.putExtra("text", text);
            intent.putExtra("seriesTypeId", brandId);
            intent.putExtra("paymentType", "buy");
            if (!StringUtils.isEmpty(specificationId)) {
                // "1" is the user type list used whenever a specification is chosen, matching
                // submit.
                intent.putExtra("userTypeIdList", "1");
                intent.putExtra("specificationId", specificationId);
            } else {
                // Without a specification the member types are needed, as PushReleaseActivity
                // reads them.
                if (memberTypeIds != null && memberTypeIds.size() > 0) {
                    // String concatenation gives the list's bracketed text, the same form submit
                    // sends.
                    intent.putExtra("userTypeIdList", "" + memberTypeIds);
                    intent.putExtra("specificationId", specificationId);
                } else {
                    return;
                }
            }
            startActivity(intent);
            // The delayed finish runs after the next screen is started, so this screen is not
            // reopened on back.
            DelayedActions.activityDelayedFinish(this);
        }
    }

    /**
     * Sends the price query with no content; the reply is handled in showPublishResult under
     * TYPE_FREE_PUSH.
     */
    private void publishFree() {
        publishType = TYPE_FREE_PUSH;
        presenter.publish(null, publishType);
    }

    /**
     * Picks the user type list from the specification: "1" when one is set, otherwise the member
     * IDs' list text. which is sent as text; 0 publishes without a password, and any other value
     * also sends the pay dialog's password. Nothing is sent when there is no specification and
     * either the member row is hidden or no member IDs are chosen.
     */
    final void submit(int which) {
        String content;
        // TextUtils.isEmpty treats null as empty too, so content is never null.
        if(TextUtils.isEmpty(contentEdit.getText())){
            content = "";
        } else {
            content =  contentEdit.getText().toString();
        }
        if (!StringUtils.isEmpty(specificationId)) {
            if (which == 0) {
                presenter.publish(null,content, brandId, specificationId, "1",""+which);
            } else {
                presenter.publish(null,content, brandId, specificationId, "1",""+which, passwordView.getPassWord());
            }

        } else if (memberLayout.getVisibility() == View.VISIBLE) {
            if (memberTypeIds != null && memberTypeIds.size() > 0) {
                if (which == 0) {
                    presenter.publish(null,content, brandId, specificationId,memberTypeIds.toString(),""+which);
                } else {
                    presenter.publish(null,content, brandId, specificationId,memberTypeIds.toString(),""+which, passwordView.getPassWord());
                }
            }
        }
    }

    @Override
    public void showPublishResult(String result) {
        // "error" replies are dropped with no message. "SUCCESS", "0" and "2" count as success in
        // any letter case, and any other reply is shown to the user as text.
        if (!result.equalsIgnoreCase("error")) {
            if (result.equalsIgnoreCase("SUCCESS") || result.equalsIgnoreCase("0") ||result.equalsIgnoreCase("2")){
                // 发布成功
                if (publishType.equalsIgnoreCase(TYPE_GENERAL)) {
                    SnackbarUtil.show(this, R.string.publish_success);
                    // Result code 3 with an empty Intent goes back to the caller before the
                    // delayed finish.
                    setResult(3, new Intent());
                    DelayedActions.activityDelayedFinish(this);
                    //免费询问是否要推广
                } else if (publishType.equalsIgnoreCase(TYPE_FREE_PUSH)) {
                    // On the opening price query the reply itself, "0" or "2" here, becomes the
                    // price that promote checks.
                    this.pushMoney = result;
                } else if (publishType.equalsIgnoreCase(TYPE_PUSH)) {
                    SnackbarUtil.show(this, R.string.publish_success);
                    setResult(3, new Intent());
                    DelayedActions.activityDelayedFinish(this);
                }
            } else {
                SnackbarUtil.show(this, result);
            }
        }
    }

    /**
     * Field initializers run when the activity object is constructed, so this listener exists
     * before initViews passes it to the pay dialog.
     */
    View.OnClickListener payDialogListener = new PublishBuyPasswordClickListener(this);

    @Override
    public void showLoading(int resId) {
        super.showLoadingDialog(resId);
    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void hideLoading() {
        super.dismissLoadingDialog();
    }
}
