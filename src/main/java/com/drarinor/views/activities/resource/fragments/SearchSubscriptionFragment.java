/*
 * Screen for posting a subscription car search that needs a deposit payment. onResume loads the
 * chosen car from preferences, and onClick opens picker activities whose replies fill the text
 * views in onActivityResult. The submit button opens a payment channel list: item 1 or 2 publishes
 * at once with a channel, while item 0 opens a six-digit password dialog whose confirm button
 * publishes with an empty channel. The presenter's reply reaches showPublishResult, which may
 * start the payment activity with the returned charge; that activity's reply comes back under
 * requestPay. payChannel is the state shared between the channel choice and showPublishResult.
 */
package com.drarinor.views.activities.resource.fragments;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.CarBean;
import com.drarinor.presenter.resource.PublishPresenterImpl;
import com.drarinor.util.DialogUtils;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.util.PreferenceUtils;
import com.drarinor.util.SnackbarUtil;
import com.drarinor.util.StringUtils;
import com.drarinor.views.activities.resource.activities.PublishSearchActivity;
import com.drarinor.views.activities.resource.activities.SearchCarSubscriptionExplainActivity;
import com.drarinor.views.activities.resource.view.PublishResultView;
import com.drarinor.views.common.activities.PayResultActivity;
import com.drarinor.views.common.activities.SelectAreaActivity;
import com.drarinor.views.common.activities.SelectCarColorActivity;
import com.drarinor.views.common.activities.SelectCityActivity;
import com.drarinor.views.common.activities.SelectDateActivity;
import com.drarinor.views.common.activities.SelectParallelImportTypeActivity;
import com.drarinor.views.fragments.BaseFragment;
import com.jungly.gridpasswordview.GridPasswordView;
import com.pingplusplus.android.Pingpp;

/**
 * 车源搜索,认购
 */
public class SearchSubscriptionFragment extends BaseFragment
    implements View.OnClickListener,PublishResultView {

    @Bind(R.id.text_model) TextView mTextModel;// 车款
    @Bind(R.id.text_color) TextView mTextColor;// 颜色
    @Bind(R.id.text_sell_area) TextView mTextSellArea;// 采购区域
    @Bind(R.id.text_take_car) TextView mTextTakeCar;// 接车区域
    @Bind(R.id.text_procedures) TextView mTextProcedures;// 办理手续
    @Bind(R.id.text_take_car_time) TextView mTextTakeCarTime;// 接车时间
    @Bind(R.id.edit_content) EditText mEditContent;// 其它要求
    /**
     * Request codes compared in onActivityResult; requestPay marks the payment activity's reply.
     */
    private static final int requestColor = 1;
    private static final int requestSellArea = 2;
    private static final int requestTakeCar = 3;
    private static final int requestProcedures = 4;
    private static final int requestTakeCarTime = 5;
    private static final int requestPay = 6;
    /**
     * Passed as the second publish argument to mark the request as a subscription.
     */
    public static final String SUBSCRIPTION_TYPE = "subscript";
    private com.drarinor.presenter.contract.PublishView presenter;
    private CarBean selectedCar;
    /**
     * Kept so the layout is inflated once; each onCreateView rebinds it and rebuilds both dialogs.
     */
    private View rootView ;
    private MaterialDialog channelDialog;
    private String brandId;
    private String specificationId;

    public static SearchSubscriptionFragment newInstance() {
        return new SearchSubscriptionFragment();
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater,
        @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_publish_search_subscription, null);
        }
        ButterKnife.bind(this, rootView);
        presenter = new PublishPresenterImpl(this);
        // The dialogs are built after binding because the channel and pay listeners use
        // passwordView and payDialog. The password view comes from the pay dialog's own layout,
        // not from rootView.
        channelDialog = DialogUtils.listDialog(getContext(),R.array.search_pay_channel_array,channelListener);
        View payDialogView = inflater.inflate(R.layout.pay_dialog, null);
        passwordView = (GridPasswordView) payDialogView.findViewById(R.id.pswView);
        payDialog = DialogUtils.customViewDialog(getContext(),payDialogView,payDialogListener);
        return rootView;
    }

    @Override public void onResume() {
        super.onResume();
        // Read on each resume so a car chosen in the model picker shows on return.
        selectedCar = (CarBean) PreferenceUtils.getObject(getContext(),"selected_car_model");
        if (selectedCar != null && mTextModel != null) {
            if (selectedCar != null) {
                brandId = selectedCar.getBrandId();
                specificationId = selectedCar.getSpecificationId();
                // Brand, series, model (the custom text if set) and price separated by spaces.
                mTextModel.setText(selectedCar.getBrandName() + " " + selectedCar.getSeriesName()
                        + " " + (StringUtils.isEmpty(selectedCar.getCustomCarModel()) ?
                        selectedCar.getCarSeriesTypeName() : selectedCar.getCustomCarModel()) + " "
                        + selectedCar.getCarSeriesTypePrice());

            }
        }
    }

    @Override @OnClick({
            R.id.ll_model, R.id.ll_color, R.id.ll_sell_area, R.id.ll_take_car, R.id.ll_procedures,
            R.id.ll_take_car_time, R.id.btn_submit,R.id.btn_explain
    }) public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_model:
                // No request code is used here; the choice is not read in onActivityResult, and
                // onResume reads the selected car from preferences instead.
                startActivity(new Intent(getContext(), SelectParallelImportTypeActivity.class)
                        .putExtra("onlySelectBrand",false)
                        .putExtra("showFooterView",true));
                break;
            case R.id.ll_color:// 颜色车款
                startActivityForResult(new Intent(getContext(), SelectCarColorActivity.class),
                        requestColor);
                break;
            case R.id.ll_sell_area:// 采购区域
                startActivityForResult(new Intent(getContext(), SelectCityActivity.class),
                        requestSellArea);
                break;
            case R.id.ll_take_car:// 接车区域
                startActivityForResult(new Intent(getContext(), SelectAreaActivity.class).putExtra(
                        "select_model", 1).putExtra(
                        "need_unlimited", false), requestTakeCar);
                break;
            case R.id.ll_procedures:// 办理手续
                startActivityForResult(new Intent(getContext(), SelectDateActivity.class).putExtra(
                        "title", getString(R.string.search_procedures)), requestProcedures);
                break;
            case R.id.ll_take_car_time:// 接车时间
                startActivityForResult(new Intent(getContext(), SelectDateActivity.class).putExtra(
                        "title", getString(R.string.search_take_car_time)), requestTakeCarTime);
                break;
            case R.id.btn_submit:// 提交寻购信息
                // Shown only if built and not already open, so repeated taps do not stack it.
                if (channelDialog!= null && !channelDialog.isShowing()) {
                    channelDialog.show();
                }
                break;
            case R.id.btn_explain:// 看看认购保证金是什么
                startActivity(new Intent(getContext(), SearchCarSubscriptionExplainActivity.class));
                break;
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            if (requestCode == requestColor) {
                String result = data.getStringExtra("color");
                mTextColor.setText(result);
            } else if (requestCode == requestSellArea) {
                String area = data.getStringExtra("area");
                String city = data.getStringExtra("city");
                // Area and city joined by a slash: "A" and "B" give "A/B".
                mTextSellArea.setText(area + "" + "/" + city);
            } else if (requestCode == requestTakeCar) {
                String takeArea = data.getStringExtra("area");
                String city = data.getStringExtra("province");
                // No separator here: area "X" and province "Y" give "XY".
                mTextTakeCar.setText(takeArea + "" + city);
            } else if (requestCode == requestProcedures) {
                mTextProcedures.setText(data.getStringExtra("data"));
            } else if (requestCode == requestTakeCarTime) {
                mTextTakeCarTime.setText(data.getStringExtra("data"));
            } else if(requestCode == requestPay && resultCode == Activity.RESULT_OK) {
                // Needs extras holding pay_result. It is uppercased and then compared ignoring
                // case, so "success" in any case matches.
                String result = data.getExtras().getString("pay_result");
                 /* 处理返回值
                  * "success" - payment succeed
                  * "cancel"  - user canceld
                  */
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息
                if (result.toUpperCase().equalsIgnoreCase("SUCCESS")) {
                    startActivity(new Intent(getContext(),PayResultActivity.class));
                    // On success the result screen opens, and the search activity is closed by its
                    // simple class name.
                    CXYApplication.getInstance().finishSpecifyActivity(PublishSearchActivity.class.getSimpleName());
                }else if(result.equalsIgnoreCase("cancel")){
                    SnackbarUtil.show((Activity) getContext(), R.string.pay_cancel);
                }else {
                    // Any result other than success or cancel shows error_msg.
                    SnackbarUtil.show((Activity) getContext(),errorMsg);
                }
            }
        }
    }

    /**
     * The last chosen channel. When it is empty, showPublishResult shows a non-success reply as
     * text instead of starting payment.
     */
    String payChannel = "";
    GridPasswordView passwordView;
    MaterialDialog payDialog;

    /**
     * The car and model text are checked first, with a message. Then all five picker fields must
     * be non-empty, or nothing is sent.
     */
    public void publish(final String password, final String channel) {
        String content =
                TextUtils.isEmpty(mEditContent.getText()) ? "" : mEditContent.getText().toString();
        if (TextUtils.isEmpty(mTextModel.getText()) || selectedCar == null) {
            SnackbarUtil.show((Activity) getContext(), R.string.buy_info_is_empty);
        } else if (TextUtils.isEmpty(mTextColor.getText()) || TextUtils.isEmpty(
                mTextSellArea.getText()) || TextUtils.isEmpty(mTextTakeCar.getText())
                || TextUtils.isEmpty(mTextProcedures.getText()) || TextUtils.isEmpty(
                mTextTakeCarTime.getText())) {
            // 信息不完整时不提交,也不提示
        } else {
            String color = mTextColor.getText().toString();
            String sellArea = mTextSellArea.getText().toString();
            String takeCar = mTextTakeCar.getText().toString();
            String procedures = mTextProcedures.getText().toString();
            String takeCarTime = mTextTakeCarTime.getText().toString();
            // Sends null, the subscription tag, the series type id, the five picker texts, the
            // free text, brand and specification ids, then password and channel. A channel payment
            // sends an empty password, and a balance payment sends an empty channel.
            presenter.publish(null, SUBSCRIPTION_TYPE, selectedCar.getCarSeriesTypeId(), color,
                    sellArea, takeCar, procedures, takeCarTime, content, brandId, specificationId,password,channel);
        }
    }

    private MaterialDialog.ListCallback channelListener = new MaterialDialog.ListCallback() {
        @Override public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
            // Stays null for any index without a case, so only items 1 and 2 publish from here.
            String password = null;
            switch (which) {
                case 2:// 支付宝
                    payChannel = Pingpp.CHANNEL_ALIPAY;
                    password = "";
                    break;
                case 1:// 微信
                    payChannel = Pingpp.CHANNEL_WECHAT;
                    password = "";
                    break;
                // Balance payment does not publish here; it waits for the password dialog.
                // payChannel is cleared so a later result is not taken as a charge.
                case 0:// 余额支付
                    payChannel = "";
                    // The old entry is cleared and focus is given before showing, so each attempt
                    // starts blank.
                    passwordView.clearPassword();
                    passwordView.requestFocus();
                    payDialog.show();
                    break;
            }
            if (password != null)
                publish(password, payChannel);
        }
    };

    View.OnClickListener payDialogListener = new View.OnClickListener() {

        @Override public void onClick(View v) {
            // Null means no publish: cancel and a wrong-length entry both leave it null.
            String password=null;
            switch (v.getId()) {
                case R.id.btn_cancel:
                    break;
                case R.id.btn_confirm:// 确认支付
                    // Exactly six characters are needed. Five digits, for example, show the hint;
                    // the dialog still closes and nothing is published.
                    if (passwordView.getPassWord().length() != 6) {
                        SnackbarUtil.show((Activity) getContext(),R.string.input_six_psd);
                    } else {
                        password = passwordView.getPassWord();
                        passwordView.clearPassword();
                        ((BaseActivity) getActivity()).hideInput(getContext(),passwordView);
                    }
                    // The dialog is dismissed on confirm whether or not the length check passed.
                    payDialog.dismiss();
                    break;
            }
            if (password != null)
                publish(password, "");
        }

    };

    @Override public void showPublishResult(String reuslt) {
        // On "SUCCESS" the host activity is closed; another text is toasted, or sent as a charge
        // when a channel was chosen.
        if (!reuslt.equalsIgnoreCase("error")) {
            if (reuslt.equalsIgnoreCase("SUCCESS")) {
                SnackbarUtil.show(getActivity(), R.string.publish_success);
                CXYApplication.getInstance().finishSpecifyActivity(PublishSearchActivity.class.getSimpleName());
            } else if(StringUtils.isEmpty(payChannel)) {
            SnackbarUtil.show(getActivity(), reuslt);
            }else {
                // The charge text goes under the payment library's charge key to an activity named
                // by the package name plus ".wxapi.WXPayEntryActivity". Its reply comes back as
                // requestPay.
                Intent mPayIntent = new Intent();
                String packageName = getContext().getPackageName();
                mPayIntent.setComponent(new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity"));
                mPayIntent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", reuslt);
                startActivityForResult(mPayIntent, requestPay);
            }
        }
    }

    /**
     * Loading shows and hides BaseFragment's dialog; the error and empty views have no handling.
     */
    @Override public void showLoading(int message) {
        super.showLoadingDialog(message);
    }

    @Override public void showErrorView() {

    }

    @Override public void showEmptyView() {

    }

    @Override public void hideLoading() {
        super.dismissLoadingDialog();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound widgets that publish and onActivityResult read.
        ButterKnife.unbind(this);
    }


}
