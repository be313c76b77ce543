/*
 * Opens AssureDetailActivity for the tapped guarantee transaction and passes its id under the key
 * vouchTransactionId.
 */
package com.drarinor.views.fragments.my;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.drarinor.bean.VouchTransactionBean;
import com.drarinor.views.activities.my.AssureDetailActivity;

class MyAssureItemClickListener implements AdapterView.OnItemClickListener {
    final MyAssureFragment fragment;

    MyAssureItemClickListener(MyAssureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any exception here, whether from the cast or from starting the activity, is caught and
        // dropped, so the tap then does nothing.
        try {
            VouchTransactionBean transaction = (VouchTransactionBean) fragment.adapter.getItem(position);
            fragment.startActivity(new Intent(fragment.getActivity(), AssureDetailActivity.class)
                    .putExtra("vouchTransactionId", transaction.getVouchTransactionId()));
        } catch (Exception ex) {
        }
    }
}
