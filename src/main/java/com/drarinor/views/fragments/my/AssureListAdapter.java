/*
 * Binds each VouchTransactionBean to a row of OtherAssureFragment's list. Each row shows the
 * user's avatar, name and authentication labels, the car brand, series and type, the colour, deal
 * price, deposit and time, and one action view that depends on status. QuickAdapter reuses row
 * views, so convert clears the label container on each call before refilling it. Tapping the
 * avatar opens the user's profile through ContactClickListener; the pay and pick-up views are
 * wired to PaymentAssureClickListener and PayDialogClickListener with the row's bean.
 */
package com.drarinor.views.fragments.my;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.joanzapata.android.QuickAdapter;
import com.joanzapata.android.BaseAdapterHelper;
import com.drarinor.R;
import com.drarinor.bean.UserBean2;
import com.drarinor.bean.VouchTransactionBean;
import com.drarinor.util.DateUtils;
import com.drarinor.util.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

class AssureListAdapter extends QuickAdapter<VouchTransactionBean> {

    @Override
    protected void convert(BaseAdapterHelper viewholder, VouchTransactionBean vouchtransactionbean)
    {
        RoundedImageView roundedimageview = (RoundedImageView)viewholder.getView(R.id.avatar);
        UserBean2 user = vouchtransactionbean.getUserInformation();
        ImageLoader.displayAvatar(OtherAssureFragment.appContext, user.getUserUrl(), roundedimageview);
        viewholder.setText(R.id.tv_name, vouchtransactionbean.getUserInformation().getUserName());
        // The three car name parts are joined with no separator, e.g. brand "A", series "B" and
        // type "C" give "ABC".
        viewholder.setText(R.id.tv_car, (new StringBuilder()).append(vouchtransactionbean.getCarSeriesType().getCarSeriesBrandName()).append(vouchtransactionbean.getCarSeriesType().getCarSeriesName()).append(vouchtransactionbean.getCarSeriesType().getCarSeriesTypeName()).toString());
        viewholder.setText(R.id.tv_color, vouchtransactionbean.getVouchTransactionColour());
        // Price and deposit are shown as their raw values, each followed by a fixed unit suffix.
        viewholder.setText(R.id.tv_transaction, (new StringBuilder()).append(vouchtransactionbean.getVouchTransactionDealPrice()).append("\u4E07").toString());
        viewholder.setText(R.id.tv_earnest_money, (new StringBuilder()).append(vouchtransactionbean.getVouchTransactionGuaranteeDepositPrice()).append("\u5143").toString());
        viewholder.setText(R.id.tv_time, DateUtils.formatDateTime(Long.valueOf(vouchtransactionbean.getVouchTransactionTime())));
        LinearLayout linearlayout = (LinearLayout)viewholder.getView(R.id.ll_label_container);
        // A reused row still holds the previous item's labels, so the container is emptied first;
        // without this, labels would pile up across scrolls.
        if(linearlayout.getChildCount() > 0)
            linearlayout.removeAllViews();
        roundedimageview.setOnClickListener(new ContactClickListener(this, user));
        // One LayoutParams instance is shared by every label image in this row: width and height
        // come from dimension resources, plus a 5 px right margin.
        android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(fragment.getResources().getDimensionPixelSize(R.dimen.user_label_width), fragment.getResources().getDimensionPixelSize(R.dimen.user_label_height));
        layoutparams.setMargins(0, 0, 5, 0);
        // A null or empty authentication list leaves the container empty.
        if(user.getUserAuthenticateList() != null && user.getUserAuthenticateList().size() > 0)
        {
            for(String s : user.getUserAuthenticateList())
            {
                ImageView imageview = new ImageView(OtherAssureFragment.appContext);
                ImageLoader.displayLabel(OtherAssureFragment.appContext, s, imageview);
                imageview.setPadding(10, 3, 10, 3);
                imageview.setLayoutParams(layoutparams);
                linearlayout.addView(imageview);
            }

        }
        TextView payView = (TextView)viewholder.getView(R.id.tv_pay);
        TextView pickUpView = (TextView)viewholder.getView(R.id.tv_pick_up);
        TextView pickUpSuccessView = (TextView)viewholder.getView(R.id.tv_pick_up_success);
        // Visibility 0 is View.VISIBLE and 8 is View.GONE. Statuses 0 to 2 each show exactly one
        // action view and status 3 shows none. Any other status leaves the visibilities the reused
        // row already had.
        switch(vouchtransactionbean.getVouchTransactionStatus())
        {
        default:
            break;
        case 0: // '\0'
            payView.setVisibility(0);
            pickUpView.setVisibility(8);
            pickUpSuccessView.setVisibility(8);
            // Status 0 shows only the pay view and binds its click to this row's bean.
            payView.setOnClickListener(new PaymentAssureClickListener(this, vouchtransactionbean));
            break;
        case 1: // '\001'
            payView.setVisibility(8);
            pickUpView.setVisibility(0);
            pickUpSuccessView.setVisibility(8);
            // Status 1 shows only the pick-up view, whose click goes to PayDialogClickListener
            // with this row's bean.
            pickUpView.setOnClickListener(new PayDialogClickListener(this, vouchtransactionbean));
            break;
        case 2: // '\002'
            payView.setVisibility(8);
            pickUpView.setVisibility(8);
            pickUpSuccessView.setVisibility(0);
            break;
        case 3: // '\003'
            payView.setVisibility(8);
            pickUpView.setVisibility(8);
            pickUpSuccessView.setVisibility(8);
            break;
        }
    }

    final OtherAssureFragment fragment;

    /**
     * i is the row layout resource handed to QuickAdapter; the fragment is kept for its resources
     * and for starting activities.
     */
    AssureListAdapter(OtherAssureFragment otherassurefragment, Context context, int i)
    {
        super(context, i);
        fragment = otherassurefragment;
    }
}
