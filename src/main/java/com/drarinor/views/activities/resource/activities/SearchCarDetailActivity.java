/*
 * Shows one car search fetched by its id and lets the user make a normal or sincerity offer,
 * cancel an offer, or open the offer list. initViews sends the detail request. Its reply comes
 * back through success tagged with basicFlag, and success fills the views, sets offerCount and
 * decides biddingActive from the publish time. onClick refuses every action once bidding has
 * ended. Otherwise an offer opens a child screen, whose accepted result in onActivityResult swaps
 * the offer row for the cancel row and raises the count. Cancelling goes through a confirmation
 * dialog and then cancelOffer, whose reply comes back tagged with cancelFlag.
 */
package com.drarinor.views.activities.resource.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.SearchCarDetailBean;
import com.drarinor.bean.UserBean;
import com.drarinor.util.ApiUrls;
import com.drarinor.util.DateUtils;
import com.drarinor.util.DialogUtils;
import com.drarinor.util.StringUtils;
import com.drarinor.util.SnackbarUtil;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.widgets.CustomTextView;

import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 订阅详情界面
 * <p>
 * 发布超过3天即竞价结束，无法报价或撤销报价。
 */

public class SearchCarDetailActivity extends BaseActivity {

    public static final String SEARCH_CAR_DETAIL_TAG = "search_car_detail";
    public static final String NORMAL_TYPE = "normal";
    public static final String CANCEL_TYPE = "cancel";
    @Bind(R.id.text_title)
    CustomTextView mTextTitle;
    @Bind(R.id.text_car_model)
    CustomTextView mTextCarModel;
    @Bind(R.id.text_status)
    CustomTextView mTextStatus;
    @Bind(R.id.text_color)
    CustomTextView mTextColor;
    @Bind(R.id.text_sell_area)
    CustomTextView mTextSellArea;
    @Bind(R.id.ll_take_car_area)
    LinearLayout mllTakeCarArea;
    @Bind(R.id.text_take_car_area)
    CustomTextView mTextTakeCarArea;
    @Bind(R.id.ll_procedures)
    LinearLayout mllProcedures;
    @Bind(R.id.text_procedures)
    CustomTextView mTextProcedures;
    @Bind(R.id.ll_take_car_time)
    LinearLayout mllTakeCarTime;
    @Bind(R.id.text_take_car_time)
    CustomTextView mTextTakeCarTime;
    @Bind(R.id.text_price)
    CustomTextView mTextPrice;
    @Bind(R.id.ll_offer)
    LinearLayout mllOffer;
    @Bind(R.id.btn_check_list)
    Button mBtnCheckList;
    @Bind(R.id.btn_cancel_offer)
    Button mBtnCancelOffer;
    @Bind(R.id.ll_cancel_offer)
    LinearLayout mllCancelOffer;
    @Bind(R.id.text_summary)
    TextView mTextSummary;
    /**
     * Taken from the launching intent and passed to every request and child screen this activity
     * starts.
     */
    private String searchCarId;
    private UserBean userBean;
    /**
     * Sent as the "flag" parameter of each request. success compares the flag it receives against
     * these two to tell a detail reply from a cancel reply.
     */
    private final String basicFlag = "basic_flag";
    private final String cancelFlag = "cancel_flag";
    /**
     * Request codes that let onActivityResult tell the two offer screens apart. Both currently
     * lead to the same handling.
     */
    private final int NORMAL_OFFER_REQUEST = 1;
    private final int SINCERITY_OFFER_REQUEST = 2;
    /**
     * Starts at 0, is replaced by the server's earnest total when the detail arrives, and goes up
     * by one for each accepted offer result. It is shown on the list button and passed to
     * OfferListActivity.
     */
    private int offerCount = 0;
    /**
     * Stays true until a detail reply shows the search is 3 or more days old, so the buttons work
     * while the first reply is still pending.
     */
    private boolean biddingActive = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_search_car_detail);
        CXYApplication.getInstance().addActivity(this);
    }

    @Override
    public void initViews() {
        setTitle(R.string.search_car_detail);
        // Fields must be bound before success writes to any of them.
        ButterKnife.bind(this);

        // Both loadDetail and cancelOffer read the user id from this bean.
        userBean = CXYApplication.getInstance().getUserBean();
        Intent mIntent = getIntent();

        // cancelClickListener is a field initializer, so it is already set when this line runs.
        // The dialog is built once and reused for every cancel.
        cancelDialog = DialogUtils.confirmDialog(this, R.string.confirm_cancel_offer, cancelClickListener);
        searchCarId = mIntent.getStringExtra("searchCarId");
        loadDetail(searchCarId);
    }

    /**
     * Sends the search id under the key "id" together with the user id. The reply is handled by
     * the basicFlag branch of success.
     */
    private void loadDetail(String searchCarId) {
        Map<String, String> parames = new HashMap<>();
        parames.put("id", searchCarId);
        parames.put("userId", userBean.getUserId());
        parames.put("flag", basicFlag);
        super.request(ApiUrls.SEARCH_CAR_DETAIL, parames);
    }

    private View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            cancelOffer();
        }
    };

    private MaterialDialog cancelDialog;

    /**
     * Uses the key "searchCarId", unlike the "id" key of the detail request. The reply reaches the
     * cancelFlag branch of success.
     */
    final void cancelOffer() {
        Map<String, String> parames = new HashMap<>();
        parames.put("searchCarId", searchCarId);
        parames.put("userId", userBean.getUserId());
        parames.put("flag", cancelFlag);
        super.request(ApiUrls.CANCEL_SEARCH_CAR_OFFER, parames);
    }

    @OnClick({R.id.btn_normal, R.id.btn_sincerity, R.id.btn_cancel_offer, R.id.btn_check_list})
    public void onClick(View view) {
        // The check comes before the switch, so every button, including the offer list, is blocked
        // once bidding has ended.
        if (!biddingActive) {
            SnackbarUtil.show(this, "竞价结束");
            return;
        }

        switch (view.getId()) {
            case R.id.btn_normal:
                startActivityForResult(new Intent(SearchCarDetailActivity.this, NormalOfferActivity.class)
                        .putExtra("searchCarId", searchCarId), NORMAL_OFFER_REQUEST);
                break;
            case R.id.btn_sincerity:
                startActivityForResult(new Intent(SearchCarDetailActivity.this, SincerityOfferActivity.class)
                        .putExtra("searchCarId", searchCarId), SINCERITY_OFFER_REQUEST);
                break;

            case R.id.btn_cancel_offer://撤销报价
                // Showing the dialog only when it isn't already visible keeps a second tap from
                // stacking copies.
                if (cancelDialog != null && !cancelDialog.isShowing())
                    cancelDialog.show();
                break;

            case R.id.btn_check_list://查看报价列表
                // The current offerCount travels with the intent, so the list screen gets the
                // locally raised count as well.
                startActivity(new Intent(SearchCarDetailActivity.this, OfferListActivity.class)
                        .putExtra("searchCarId", searchCarId)
                        .putExtra("offerCount", offerCount));

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result whose "result" extra is true counts. Returning with no data, as a back
        // press does, changes nothing. The result code isn't checked.
        if (data != null && data.getBooleanExtra("result", false)) {
            switch (requestCode) {
                // For example, with offerCount at 2 an accepted normal offer hides the offer row,
                // shows the cancel row and sets the list button text from check_offer with 3.
                case NORMAL_OFFER_REQUEST:
                    mllOffer.setVisibility(View.GONE);
                    mllCancelOffer.setVisibility(View.VISIBLE);
                    offerCount++;
                    mBtnCheckList.setText(getString(R.string.check_offer, offerCount));
                    break;

                case SINCERITY_OFFER_REQUEST:
                    mllOffer.setVisibility(View.GONE);
                    mllCancelOffer.setVisibility(View.VISIBLE);
                    offerCount++;
                    mBtnCheckList.setText(getString(R.string.check_offer, offerCount));
                    break;
            }

        }
    }

    @Override
    public void success(String result, String flag) {
        // The literal "error" marks a failed request. Any other string is treated as the reply
        // body.
        if (!result.equalsIgnoreCase("error")) {
            if (flag.equalsIgnoreCase(basicFlag)) {
                SearchCarDetailBean searchCarDetailBean = JSONObject.parseObject(result, SearchCarDetailBean.class);
                offerCount = searchCarDetailBean.getEarnestTotal();
                mTextTitle.setText(searchCarDetailBean.getBrandName() + searchCarDetailBean.getCarSeriesName());
                // When the guide price is non-empty and exactly "0.00", the specification text is
                // shown instead of a price. For example, "25.98" gives the model name followed by
                // " 指导价:25.98万".
                mTextCarModel.setText(searchCarDetailBean.getCarSeriesTypeName() +
                        (!StringUtils.isEmpty(searchCarDetailBean.getCarSeriesTypeMoney()) && searchCarDetailBean.getCarSeriesTypeMoney().equalsIgnoreCase("0.00") ?
                                searchCarDetailBean.getSpecificationText() : " 指导价:" + searchCarDetailBean.getCarSeriesTypeMoney() + "万"));
                mTextColor.setText(searchCarDetailBean.getSearchColour());
                mTextSellArea.setText(searchCarDetailBean.getSearchCity());
                mTextPrice.setText("店车店票，尾款进4S店");
                mTextSummary.setText(searchCarDetailBean.getSearchCarText());

                // The publish time arrives as a decimal string of epoch milliseconds, and
                // Long.valueOf turns it into a long for the Date below.
                long searchCarTime = Long.valueOf(searchCarDetailBean.getSearchCarTime());
                try {
                    // A gap of 0, 1 or 2 days keeps bidding active, and 3 or more ends it. If
                    // daysBetween throws, biddingActive keeps its previous value, which is the
                    // starting true on the first reply.
                    int dayInterval = DateUtils.daysBetween(new Date(searchCarTime), new Date(System.currentTimeMillis()));
                    biddingActive = dayInterval < 3 ? true : false;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                mTextStatus.setText(biddingActive ? "竞价中" : "竞价结束");

                mTextTakeCarArea.setText(searchCarDetailBean.getMentionCarsCity());
                mTextTakeCarTime.setText(searchCarDetailBean.getMentionCarsTime());
                mTextProcedures.setText(searchCarDetailBean.getFormalities());


                // A type of "1" shows the cancel row with its cancel button hidden and the list
                // button showing the earnest total. Any other type hides the list button, and a
                // status of "1" then moves the view to the cancel row.
                String type = searchCarDetailBean.getType();
                if (type != null && type.equalsIgnoreCase("1")) {
                    mllOffer.setVisibility(View.GONE);
                    mllCancelOffer.setVisibility(View.VISIBLE);

                    mBtnCancelOffer.setVisibility(View.GONE);
                    mBtnCheckList.setText(getString(R.string.check_offer, searchCarDetailBean.getEarnestTotal()));
                } else {
                    mBtnCheckList.setVisibility(View.GONE);
                    if (searchCarDetailBean.getStatus().equalsIgnoreCase("1")) {
                        mllOffer.setVisibility(View.GONE);
                        mllCancelOffer.setVisibility(View.VISIBLE);
                    }
                }
            } else if (flag.equalsIgnoreCase(cancelFlag)) {
                // A cancel reply counts only when it equals "SUCCESS", ignoring case. It then
                // brings the offer row back and hides the cancel row.
                if (result.equalsIgnoreCase("SUCCESS")) {
                    SnackbarUtil.show(this, R.string.cancel_offer_success);
                    mllOffer.setVisibility(View.VISIBLE);
                    mllCancelOffer.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields once the activity is torn down.
        ButterKnife.unbind(this);
    }


}
