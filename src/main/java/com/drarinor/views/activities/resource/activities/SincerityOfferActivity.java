/*
 * Collects a sincerity offer, made of a pickup area and a preferential amount whose unit hint
 * follows the chosen radio button, and submits it either with a six-digit pay password or through
 * a WeChat or Alipay charge. Confirm opens the channel list. The password item opens the password
 * dialog, while the other two items submit at once with a channel. submitOffer checks the form,
 * sends the request and records payChannel, which success then uses to choose between starting the
 * payment screen with the returned charge and finishing with a result of true. A paid charge comes
 * back through onActivityResult, which clears payChannel and calls success again to finish the
 * same way.
 */
package com.drarinor.views.activities.resource.activities;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.crypto.CryptoUtils;
import com.drarinor.bean.UserBean;
import com.drarinor.util.ApiUrls;
import com.drarinor.util.DialogUtils;
import com.drarinor.util.StringUtils;
import com.drarinor.util.SnackbarUtil;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.common.activities.SelectAreaActivity;
import com.jungly.gridpasswordview.GridPasswordView;
import com.pingplusplus.android.Pingpp;

import java.util.HashMap;
import java.util.Map;

/**
 * 诚意报价界面
 */
public class SincerityOfferActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @Bind(R.id.text_sell_area)
    TextView mTextSellArea;
    @Bind(R.id.rdb_preferential)
    RadioGroup mRdbPreferential;
    @Bind(R.id.edit_preferential)
    EditText mEditPreferential;

    /**
     * Read from the launching intent and sent with the offer.
     */
    private String searchCarId;
    /**
     * Request codes that separate the area picker's result from the payment screen's result in
     * onActivityResult.
     */
    private static final int REQUEST_SELECT_AREA = 1;
    private static final int REQUEST_PAY = 2;

    /**
     * Holds the pay_dialog layout. Its confirm button runs confirmClickListener, which checks the
     * entered password.
     */
    MaterialDialog passwordDialog;

    GridPasswordView passwordView;

    private MaterialDialog payChannelDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_sincer_offer);
        CXYApplication.getInstance().addActivity(this);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        setTitle(R.string.sincerity_offer);
        searchCarId = getIntent().getStringExtra("searchCarId");

        // The listener is registered before the default check below, so that check already sets
        // the amount hint.
        mRdbPreferential.setOnCheckedChangeListener(this);

        // The order of the list items fixes the channel index: 0 is pay by password, 1 is WeChat
        // and 2 is Alipay.
        int itemRes = R.array.search_pay_channel_array;
        // payChannelListener is a field initializer, so it already exists when the dialog is built
        // here.
        payChannelDialog = DialogUtils.listDialog(this, itemRes, payChannelListener);

        View passwordView = getLayoutInflater().inflate(R.layout.pay_dialog, null);
        // The local inflated view has the same name as the field, so the grid inside it is stored
        // through this.passwordView.
        this.passwordView = (GridPasswordView) passwordView.findViewById(R.id.pswView);
        passwordDialog = DialogUtils.customViewDialog(this, passwordView, confirmClickListener);

        // Because the listener is already set, checking points here sets the hint to "优惠点数/点" as
        // soon as the screen opens.
        mRdbPreferential.check(R.id.rdb_point);
    }

    @OnClick({R.id.ll_area, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_area:
                // The picker returns "area" and "province" extras, which onActivityResult joins
                // into the area text.
                startActivityForResult(new Intent(SincerityOfferActivity.this, SelectAreaActivity.class)
                        .putExtra("select_model", 1)
                        .putExtra("need_unlimited", false), REQUEST_SELECT_AREA);
                break;

            case R.id.btn_confirm:
                // Only the channel list opens here. The area and amount checks run later in
                // submitOffer, after a channel or password has been chosen.
                if (payChannelDialog != null && !payChannelDialog.isShowing())
                    payChannelDialog.show();
                break;

        }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only the input hint changes here: points, cash in 万元, or a direct price in 万元.
        switch (checkedId) {
            case R.id.rdb_point:
                mEditPreferential.setHint("优惠点数/点");
                break;
            case R.id.rdb_cash:
                mEditPreferential.setHint("现金优惠/万元");
                break;
            case R.id.rdb_price:
                mEditPreferential.setHint("直接报价/万元");
                break;
        }
    }

    String password = "";
    /** The channel of the offer sent last; its reply is then a Ping++ charge. */
    String payChannel = "";
    private MaterialDialog.ListCallback payChannelListener = new MaterialDialog.ListCallback() {
        @Override
        public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
            // The password route puts off submitting until the password dialog is confirmed. Both
            // channel routes submit with an empty password.
            switch (which) {
                case 0:
                    passwordDialog.show();
                    break;
                case 1:
                    submitOffer(Pingpp.CHANNEL_WECHAT, "");
                    break;

                case 2:
                    submitOffer(Pingpp.CHANNEL_ALIPAY, "");
                    break;
            }
        }
    };

    View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The password must be exactly 6 characters: "12345" only shows the prompt, while
            // "123456" is submitted with an empty channel.
            if (TextUtils.isEmpty(passwordView.getPassWord()) || passwordView.getPassWord().length() != 6) {
                SnackbarUtil.show(SincerityOfferActivity.this, "请输入6位支付密码");
            } else {
                submitOffer("", passwordView.getPassWord());
            }
        }
    };

    /**
     * An empty channel means payment by password, and any other value is passed on to the server
     * as the payment channel.
     */
    final void submitOffer(String channel, String password) {
        if (TextUtils.isEmpty(mTextSellArea.getText())) {
            SnackbarUtil.show(this, "请选择地区");
            return;
        }
        if (TextUtils.isEmpty(mEditPreferential.getText())) {
            SnackbarUtil.show(this, "请输入优惠幅度");
            return;
        }

        UserBean userBean = CXYApplication.getInstance().getUserBean();
        Map<String, String> parames = new HashMap<>();
        parames.put("userId", userBean.getUserId());
        parames.put("searchCarId", searchCarId);
        parames.put("mentionCarsCity", mTextSellArea.getText().toString());
        parames.put("money", "0");
        parames.put("preferential", mEditPreferential.getText().toString());
        if (StringUtils.isEmpty(channel)) {
            try {
                // The password is encrypted and then encoded before it is sent. If either step
                // throws, the trace is printed and the request goes out without a password key.
                parames.put("password", CryptoUtils.encode(CryptoUtils.encrypt(password)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            parames.put("channel", channel);
            parames.put("ip", "127.0.0.1");
        }
        // Type "1" marks a password payment and "2" a channel payment, matching the two branches
        // above.
        parames.put("type", StringUtils.isEmpty(channel) ? "1" : "2");
        // Recorded before the request goes out, so that success knows whether the reply is a
        // charge to pay or a finished offer.
        payChannel = channel;
        super.request(ApiUrls.SINCERITY_OFFER, parames);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with no data, such as leaving the area picker with back, is ignored.
        if (data != null) {
            switch (requestCode) {
                case REQUEST_SELECT_AREA:
                    String area = data.getStringExtra("area");
                    String province = data.getStringExtra("province");
                    // The area comes first and the province second in the shown text.
                    mTextSellArea.setText(area + province);
                    break;
                case REQUEST_PAY:
                    // A paid charge makes the offer; otherwise the reason is shown.
                    if ("success".equalsIgnoreCase(data.getStringExtra("pay_result"))) {
                        // Clearing the channel first makes success take its finishing branch
                        // instead of starting another payment.
                        payChannel = "";
                        success("SUCCESS");
                    } else if ("cancel".equalsIgnoreCase(data.getStringExtra("pay_result"))) {
                        SnackbarUtil.show(this, R.string.pay_cancel);
                    } else {
                        SnackbarUtil.show(this, data.getStringExtra("error_msg"));
                    }
                    break;
            }
        }
    }

    @Override
    public void success(String result) {
        // A reply other than "error" while a channel is recorded is the charge itself. A reply of
        // "error" does nothing and leaves payChannel as it was.
        if (!result.equalsIgnoreCase("error") && !StringUtils.isEmpty(payChannel)) {
            // A channel offer's reply is the charge, which is handed to Ping++ to pay.
            Intent pay = new Intent().setComponent(new ComponentName(getPackageName(), getPackageName() + ".wxapi.WXPayEntryActivity"));
            // The charge string is handed over in the extra key the Ping++ payment screen reads.
            startActivityForResult(pay.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", result), REQUEST_PAY);
        } else if (!result.equalsIgnoreCase("error")) {
            Toast.makeText(SincerityOfferActivity.this, R.string.offer_success, Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.putExtra("result", true);
            // SearchCarDetailActivity checks only the "result" extra, so a result code of 0, the
            // value of RESULT_CANCELED, still counts as a new offer there.
            setResult(0, intent);
            finish();
        }
    }

}
