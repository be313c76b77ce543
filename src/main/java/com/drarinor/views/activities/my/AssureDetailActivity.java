/*
 * Shows one guarantee transaction, fetched using the id from the launching intent and the current
 * user's id. It displays the car name, deal price, color, deposit, explanation, time, and the
 * images in a nine-image grid. The reply's type decides the bottom area: 0 shows a status label
 * taken from the business_status string array. Any other type hides that label and shows a refund
 * button only while the status is 1.
 */
package com.drarinor.views.activities.my;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.VouchTransactionDetailBean;
import com.drarinor.util.ApiUrls;
import com.drarinor.util.DateUtils;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.widgets.ninegridview.NineGridImageAdapter;
import com.drarinor.views.widgets.ninegridview.NineGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 担保详情页面
 */
public class AssureDetailActivity extends BaseActivity{
    private String TAG = AssureDetailActivity.class.getSimpleName();

    private TextView carText, priceText, colorText , earnestText, explainText, timeText, statusText;
    private NineGridView imageGrid;
    private Button refundButton;
    private String vouchTransactionId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_assure_detail);

        CXYApplication.getInstance().addActivity(this);
    }

    @Override
    public void initViews() {
        setTitle(R.string.assure_detial);
        carText = (TextView) getView(R.id.tv_car);
        priceText = (TextView) getView(R.id.tv_price);
        colorText = (TextView) getView(R.id.tv_color) ;
        earnestText = (TextView) getView(R.id.tv_earnest);
        explainText = (TextView) getView(R.id.tv_explain);
        timeText = (TextView) getView(R.id.tv_time);
        imageGrid = (NineGridView) getView(R.id.nineGridView);
        refundButton = (Button) getView(R.id.btn_refund);
        statusText = (TextView) getView(R.id.tv_status);
        vouchTransactionId = getIntent().getStringExtra("vouchTransactionId");

        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //统计页面
        MobclickAgent.onPause(this);
    }

    /**
     * the request method
     */
    private void loadData() {
        showLoadingDialog(false);
        Map<String, String> map = new HashMap<>();
        map.put("vouchTransactionId", vouchTransactionId);
        // Requires a logged-in user, since the result of getUserBean() is dereferenced without a
        // null check.
        map.put("userId", CXYApplication.getInstance().getUserBean().getUserId());
        super.request(ApiUrls.guaranteeDetailsPath,map);
    }

    @Override
    public void success(String result) {
        // A reply of error leaves every field as laid out.
        if(!result.equalsIgnoreCase("error")){
            VouchTransactionDetailBean vouchTransactionDetailBean = JSON.parseObject(result, VouchTransactionDetailBean.class);
            // Brand, series and type names are joined with no separator, so "A" + "B" + "C" gives
            // "ABC".
            carText.setText(vouchTransactionDetailBean.getCarSeriesType().getCarSeriesBrandName() +
                            vouchTransactionDetailBean.getCarSeriesType().getCarSeriesName() +
                            vouchTransactionDetailBean.getCarSeriesType().getCarSeriesTypeName());
            // The deal price is shown followed by 万, the ten-thousand unit.
            priceText.setText(vouchTransactionDetailBean.getVouchTransactionDealPrice() + "万");
            colorText.setText(vouchTransactionDetailBean.getVouchTransactionColour());
            // The deposit is prefixed with the full-width yuan sign.
            earnestText.setText("￥" + vouchTransactionDetailBean.getVouchTransactionGuaranteeDepositPrice());
            explainText.setText(vouchTransactionDetailBean.getVouchTransactionText());
            timeText.setText(DateUtils.dateToStr(vouchTransactionDetailBean.getVouchTransactionTime()));

            List<String> vouchTransactionUrlList = vouchTransactionDetailBean.getVouchTransactionUrlList();
            NineGridImageAdapter imageAdapter = new NineGridImageAdapter(this, vouchTransactionUrlList);
            // The click listener gets the same URL list the adapter draws from.
            imageGrid.setOnImageClickListener(new AssureDetailImageClickListener(this, vouchTransactionUrlList));
            imageGrid.setAdapter(imageAdapter);

            int vouchTransactionStatus = vouchTransactionDetailBean.getVouchTransactionStatus();
            // Type 0 hides the refund button explicitly; the else branch never hides it.
            if(vouchTransactionDetailBean.getType() == 0) {
             //传入 0 是 我申请的担保
                statusText.setVisibility(View.VISIBLE);
                refundButton.setVisibility(View.GONE);
                // The status is used as an index into R.array.business_status, so it must lie
                // within that array's length.
                statusText.setText(getResources().getStringArray(R.array.business_status)[vouchTransactionStatus]);
            } else {
            // 传入 1 是 我收到的担保
                if(vouchTransactionStatus == 1)
                    refundButton.setVisibility(View.VISIBLE);

                statusText.setVisibility(View.GONE);
                // The refund listener is attached whatever the status, and it receives the whole
                // detail bean.
                refundButton.setOnClickListener(new AssureDetailApplyRefundClickListener(this, vouchTransactionDetailBean));
            }


        }
    }
}
