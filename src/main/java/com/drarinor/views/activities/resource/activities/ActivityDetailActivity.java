/*
 * initViews asks ActivityDetailPresenter for the commodity's full data by id, and the data comes
 * back in showActivityDetail. That method fills the header, the buyer comment list and the colour
 * tags, and stores the data in commodity, which every button depends on. A colour tag click,
 * through ColorTagClickListener, puts an "id:money" tag on the dialog price view, and confirm
 * turns that tag into the extras for ActivityPayActivity.
 */
package com.drarinor.views.activities.resource.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.CommodityBean;
import com.drarinor.bean.CommodityBean3;
import com.drarinor.presenter.resource.ActivityDetailPresenter;
import com.drarinor.util.ImageLoader;
import com.drarinor.util.SnackbarUtil;
import com.drarinor.util.StringUtils;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.widgets.flowlayout.TagFlowLayout;

import io.rong.imlib.model.Conversation;

/**
 * 活动详情界面: the commodity passed in as "activityBean" is loaded again in full; the buyer picks a
 * colour in the bottom panel and pays its deposit on ActivityPayActivity.
 */
public class ActivityDetailActivity extends BaseActivity implements ActivityDetailView {

    @Bind(R.id.iv_commodity)
    ImageView mIvCommodity;
    @Bind(R.id.text_title)
    TextView mTextTitle;
    @Bind(R.id.text_price)
    TextView mTextPrice;
    @Bind(R.id.text_earnest)
    TextView mTextEarnest;
    @Bind(R.id.list_comment)
    ListView mListComment;
    /**
     * Colour panel, shown by btn_buy; mIv and mTextDialogPrice show the chosen colour.
     */
    @Bind(R.id.ll_dialog)
    LinearLayout mLlDialog;
    @Bind(R.id.iv)
    ImageView mIv;
    @Bind(R.id.text_dialog_price)
    TextView mTextDialogPrice;
    @Bind(R.id.tag_flow)
    TagFlowLayout mTagFlow;

    Context context;
    private CommodityBean3 commodity;
    private ActivityDetailCommentAdapter commentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_activity_detail);
        CXYApplication.getInstance().addActivity(this);
    }

    @Override
    public void initViews() {
        context = this;
        setTitle("活动详情");
        // Must run before the adapter is set, because mListComment is null until it is bound.
        ButterKnife.bind(this);
        commentAdapter = new ActivityDetailCommentAdapter(this, this, R.layout.item_activity_comment);
        mListComment.setAdapter(commentAdapter);
        CommodityBean bean = getIntent().getParcelableExtra("activityBean");
        // Without the extra no request is made, commodity stays null and every button is ignored.
        if (bean != null) {
            new ActivityDetailPresenter(this).requestActivityDetail(bean.getCommodityId());
        }
    }

    @Override
    public void showActivityDetail(CommodityBean3 data) {
        // A null result keeps whatever was shown before.
        if (data == null) return;
        commodity = data;
        ImageLoader.display(data.getCommodityUrl(), mIvCommodity);
        mTextTitle.setText(data.getCommodityName());
        mTextPrice.setText("￥" + data.getCommodityPrice());
        mTextEarnest.setText("订金 ￥" + data.getCommodityEarnestMoney());
        // The comment list is replaced rather than appended each time data arrives.
        commentAdapter.clear();
        if (data.getCommodityBuyList() != null) {
            commentAdapter.addAll(data.getCommodityBuyList());
        }
        // With no colours the tag layout gets no adapter, so no tag is ever set and confirm only
        // asks for a colour.
        if (data.getCommodityColour() != null) {
            mTagFlow.setAdapter(new ColorTagAdapter(this, data.getCommodityColour()));
            mTagFlow.setOnTagClickListener(new ColorTagClickListener(this, data));
        }
    }

    @OnClick({R.id.btn_tel, R.id.btn_msg, R.id.btn_buy, R.id.btn_confirm, R.id.btn_cancel})
    public void onClick(View view) {
        // The buttons do nothing until the detail data has arrived.
        if (commodity == null) return;
        switch (view.getId()) {
            case R.id.btn_tel:
                if (!StringUtils.isEmpty(commodity.getCommodityTel())) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + commodity.getCommodityTel())));
                }
                break;
            case R.id.btn_msg:
                Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                        .appendPath("conversation")
                        .appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
                        .appendQueryParameter("targetId", commodity.getCommodityTel())
                        .appendQueryParameter("title", commodity.getCommodityName()).build();
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;
            case R.id.btn_buy:
                mLlDialog.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_cancel:
                mLlDialog.setVisibility(View.GONE);
                break;
            case R.id.btn_confirm:
                // The tag is "colourId:earnestMoney", set by ColorTagClickListener.
                Object tag = mTextDialogPrice.getTag();
                // A null tag means no colour has been picked yet.
                if (tag == null) {
                    SnackbarUtil.show(this, "请选择颜色");
                } else {
                    // For example, "12:5000" gives id "12" and money "5000", and both are passed
                    // on as strings.
                    String[] colour = tag.toString().split(":");
                    startActivity(new Intent(this, ActivityPayActivity.class)
                            .putExtra("id", colour[0]).putExtra("money", colour[1]));
                }
                break;
        }
    }

    @Override
    public void showLoading(int type) {
        showLoadingDialog();
    }

    /**
     * The empty and error states cause no change to the screen.
     */
    @Override
    public void showEmptyView() {

    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the binder after super.onDestroy.
        ButterKnife.unbind(this);
    }
}
