/*
 * Shows the full details of one direct-selling listing whose id arrives as the "id" intent extra.
 * initViews binds the views, creates the presenter and requests the detail. The presenter shows
 * and hides a loading dialog and hands the result to showMyDirectSellingDetail. That method
 * formats the price, guide price, places and label images into the views and stores the two phone
 * numbers that onClick later uses.
 */
package com.drarinor.views.activities.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.DirectSellingBean;
import com.drarinor.util.DateUtils;
import com.drarinor.util.ImageLoader;
import com.drarinor.util.StringUtils;
import com.drarinor.presenter.directselling.DirectSellingPresenter;
import com.drarinor.presenter.directselling.contract.DirectSellingDetailPresenter;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.common.activities.ProfileActivity;

import java.util.List;

public class MyDirectSellingDetailActivity extends BaseActivity implements DirectSellingView {


    @Bind(R.id.text_time)
    TextView mTextTime;
    @Bind(R.id.text_title)
    TextView mTextTitle;
    @Bind(R.id.text_price)
    TextView mTextPrice;
    @Bind(R.id.text_guide_price)
    TextView mTextGuidePrice;
    @Bind(R.id.text_sale_area)
    TextView mTextSaleArea;
    @Bind(R.id.text_lift_car_location)
    TextView mTextLiftCarLocation;
    @Bind(R.id.text_color)
    TextView mTextColor;
    @Bind(R.id.img_company_logo)
    ImageView imgLogo;
    @Bind(R.id.text_company)
    TextView mTextCompany;
    @Bind(R.id.text_place)
    TextView mTextPlace;
    @Bind(R.id.text_configure)
    TextView mTextConfigure;
    @Bind(R.id.ll_label_container)
    LinearLayout mLlLabelContainer;

    /**
     * Typed as the detail contract, but initViews fills it with a DirectSellingPresenter.
     */
    private DirectSellingDetailPresenter presenter;

    private String userTel;
    private String directSellingTel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_my_direct_selling_detail);
        CXYApplication.getInstance().addActivity(this);

    }

    @Override
    public void initViews() {
        super.initViews();
        setTitle(R.string.car_detail);
        // Views are bound here rather than in onCreate, so nothing may touch them before initViews
        // runs.
        ButterKnife.bind(this);
        presenter = new DirectSellingPresenter(this);
        // The listing id comes only from the launching intent, and a missing extra is passed on as
        // null.
        String id = getIntent().getStringExtra("id");
        presenter.requestMyDirectSellingDetail(id);
    }

    @Override
    public void showMyDirectSellingList(List<DirectSellingBean> sellingSummaries) {

    }

    @Override
    public void showMyDirectSellingDetail(DirectSellingBean bean) {
        // A null result leaves every view as it was.
        if (bean != null) {
            ImageLoader.display(bean.getUserUrl(), imgLogo);
            mTextTitle.setText(bean.getDirectSellingModels());

            // getDirectSellingTime unboxes the stored time, so the bean must carry one.
            mTextTime.setText(DateUtils.dateToStr(bean.getDirectSellingTime()));

            String price;
            // The price comes from directSellingContract. An empty value or "0" shows a fixed
            // contact label, a number is divided by 10000 and shown with the 万 suffix, and
            // anything that does not parse is shown as sent. Example: "125000" becomes 12.5 and
            // shows "12.5万", while "100000" shows "10.0万" because String.valueOf keeps the
            // trailing .0.
            if (StringUtils.isEmpty(bean.getDirectSellingContract()) || bean.getDirectSellingContract().equalsIgnoreCase("0")) {
                price = "电联";
            } else {
                try {
                    price = String.valueOf(Double.parseDouble(bean.getDirectSellingContract()) / 10000) + "万";
                } catch (NumberFormatException e) {
                    price = bean.getDirectSellingContract();
                }
            }

            mTextPrice.setText(price);

            String guidePrice;

            // Guide price cases: if both fields are empty it shows a fixed label. A guidance value
            // other than "0" is shown with 万, followed by "/" and the preferential text when there
            // is one. Otherwise only the preferential text is shown. Example: "15.8" and "2" give
            // "15.8万/2", while "0" and "2" give "2".
            if (StringUtils.isEmpty(bean.getGuidanceMoney()) && StringUtils.isEmpty(bean.getDirectSellingPreferential())) {
                guidePrice = "无";
            } else if (!StringUtils.isEmpty(bean.getGuidanceMoney()) && !bean.getGuidanceMoney().equalsIgnoreCase("0")) {
                if (StringUtils.isEmpty(bean.getDirectSellingPreferential())) {
                    guidePrice = bean.getGuidanceMoney() + "万";
                } else {
                    guidePrice = bean.getGuidanceMoney() + "万/" + bean.getDirectSellingPreferential();
                }

            } else {
                guidePrice = bean.getDirectSellingPreferential();
            }

            mTextGuidePrice.setText(guidePrice);
            mTextSaleArea.setText("卖" + bean.getDirectSellingCity());
            mTextLiftCarLocation.setText(bean.getDirectSellingMentionCity() + "提");
            mTextColor.setText(bean.getDirectSellingColour());
            mTextCompany.setText(bean.getUserName());
            mTextPlace.setText(bean.getUserText());

            mTextConfigure.setText(bean.getDirectSellingConfiguration());

            // The container is cleared first so that a repeated detail result replaces the labels
            // instead of adding a second set.
            if (mLlLabelContainer.getChildCount() > 0) {
                mLlLabelContainer.removeAllViews();
            }
            // One LayoutParams instance is shared by every label view. Its width and height come
            // from dimension resources in pixels, and a 5-pixel right margin separates the labels.
            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams
                    (getResources().getDimensionPixelSize(R.dimen.activity_label_width)
                            , getResources().getDimensionPixelSize(R.dimen.activity_label_height));
            layoutParam.setMargins(0, 0, 5, 0);
            if (bean.getAuthenticateTypeNameList() != null && bean.getAuthenticateTypeNameList().size() > 0) {
                for (String authenticateType : bean.getAuthenticateTypeNameList()) {

                    ImageView labelView = new ImageView(this);
                    ImageLoader.displayLabel(this, authenticateType, labelView);
                    labelView.setPadding(10, -10, 10, -10);
                    labelView.setLayoutParams(layoutParam);
                    mLlLabelContainer.addView(labelView);

                }
            }


            // Kept for onClick: userTel goes to the profile screen and directSellingTel fills the
            // dialer.
            userTel = bean.getUserTel();
            directSellingTel = bean.getDirectSellingTel();
        }

    }

    @OnClick({R.id.rl_user, R.id.btn_tel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_user:
                startActivity(new Intent(this, ProfileActivity.class).putExtra("tel", userTel));
                break;

            case R.id.btn_tel:
                // ACTION_DIAL only opens the dialer with the number filled in and the user still
                // places the call, so no call permission is needed.
                Uri uri = Uri.parse("tel:" + directSellingTel);
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent);
                break;
        }
    }


    @Override
    public void showLoading(int focus) {
        // Uses the base class's modal loading dialog, which hideLoading dismisses.
        super.showLoadingDialog();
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
