/*
 * Opens the detail screen for the tapped row of OtherAssureFragment's list, passing that row's
 * transaction id under the extra key "vouchTransactionId".
 */
package com.drarinor.views.fragments.my;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.drarinor.bean.VouchTransactionBean;
import com.drarinor.views.activities.my.AssureDetailActivity;

class AssureItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // Position i goes straight to the adapter, and any exception thrown while reading the row
        // or starting the activity is caught, so the tap is then ignored.
        try
        {
            VouchTransactionBean vouchtransactionbean = (VouchTransactionBean)fragment.adapter.getItem(i);
            fragment.startActivity((new Intent(fragment.getActivity(), AssureDetailActivity.class)).putExtra("vouchTransactionId", vouchtransactionbean.getVouchTransactionId()));
            return;
        }
        catch (Exception exception)
        {
            return;
        }
    }

    final OtherAssureFragment fragment;

    AssureItemClickListener(OtherAssureFragment otherassurefragment)
    {
        super();
        fragment = otherassurefragment;
    }
}
