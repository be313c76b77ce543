/*
 * Collects an offer for the search named by the "searchCarId" extra and posts it. initViews binds
 * the views, reads that id and preselects the points discount type. Tapping the area row opens an
 * area picker whose reply fills the area label. Confirm validates the three inputs and then
 * submits them together with the user id and search id. The server reply comes back through
 * success, which on a positive answer reports to the caller and closes the screen.
 */
package com.drarinor.views.activities.resource.activities;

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

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.UserBean;
import com.drarinor.util.ApiUrls;
import com.drarinor.util.SnackbarUtil;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.common.activities.SelectAreaActivity;

import java.util.HashMap;
import java.util.Map;

public class NormalOfferActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Lets onActivityResult recognise the reply that comes from the area picker.
     */
    private static final int REQUEST_CODE_AREA = 1;

    @Bind(R.id.text_sell_area)
    TextView mTextSellArea;
    @Bind(R.id.edit_subscription)
    EditText mEditSubscription;
    @Bind(R.id.rdb_preferential)
    RadioGroup mRdbPreferential;
    @Bind(R.id.edit_preferential)
    EditText mEditPreferential;

    private String searchCarId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_normal_offer);
        CXYApplication.getInstance().addActivity(this);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);

        setTitle(R.string.normal_offer);
        searchCarId = getIntent().getStringExtra("searchCarId");

        // The listener is registered before the check call so that, when that call changes the
        // selection, onCheckedChanged sets the matching hint straight away.
        mRdbPreferential.setOnCheckedChangeListener(this);
        mRdbPreferential.check(R.id.rdb_point);
    }

    @OnClick({R.id.ll_area, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_area:
                Intent intent = new Intent(this, SelectAreaActivity.class)
                        .putExtra("select_model", 1)
                        .putExtra("need_unlimited", false);
                startActivityForResult(intent, REQUEST_CODE_AREA);
                break;

            case R.id.btn_confirm:
                submitOffer();
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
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

    private void submitOffer() {
        // Checks run in the order area, deposit, discount. The first empty field shows its message
        // and nothing is sent.
        if (TextUtils.isEmpty(mTextSellArea.getText())) {
            SnackbarUtil.show(this, "请选择地区");
        } else if (TextUtils.isEmpty(mEditSubscription.getText())) {
            SnackbarUtil.show(this, "请输入订金金额");
        } else if (TextUtils.isEmpty(mEditPreferential.getText())) {
            SnackbarUtil.show(this, "请输入优惠幅度");
        } else {
            UserBean user = CXYApplication.getInstance().getUserBean();
            Map<String, String> params = new HashMap<>();
            params.put("userId", user.getUserId());
            params.put("searchCarId", searchCarId);
            params.put("type", "0");
            params.put("mentionCarsCity", mTextSellArea.getText().toString());
            params.put("money", mEditSubscription.getText().toString());
            params.put("preferential", mEditPreferential.getText().toString());

            super.request(ApiUrls.NORMAL_OFFER, params);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A reply without data leaves the label unchanged; the result code is not examined.
        if (data != null) {
            switch (requestCode) {
                case REQUEST_CODE_AREA: {
                    String area = data.getStringExtra("area");
                    String province = data.getStringExtra("province");
                    // The label shows area followed by province with no separator, e.g. area "A"
                    // and province "B" give "AB".
                    mTextSellArea.setText(area + province);
                }
                break;
            }
        }
    }

    @Override
    public void success(String result) {
        // Only a case-insensitive "SUCCESS" acts; "error" and any other reply leave the screen
        // open with no message.
        if (!result.equalsIgnoreCase("error")) {
            if (result.equalsIgnoreCase("SUCCESS")) {
                Toast.makeText(this, R.string.offer_success, Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.putExtra("result", true);
                // Result code 0 is Android's RESULT_CANCELED value, so the caller has to test for
                // that code or read the "result" extra rather than wait for RESULT_OK.
                setResult(0, intent);
                finish();
            }
        }
    }
}
