/*
 * On click, deletes the transaction at OtherAssureFragment.selectedPosition in assureList, the
 * position that AssureItemLongClickListener stored when it opened the delete dialog.
 */
package com.drarinor.views.fragments.my;

import android.view.View;

import com.drarinor.bean.VouchTransactionBean;

class VouchTransactionClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        // The stored position indexes the list as is, so it must still be in range when this runs.
        fragment.deleteAssure(((VouchTransactionBean)fragment.assureList.get(fragment.selectedPosition)).getVouchTransactionId());
    }

    final OtherAssureFragment fragment;

    VouchTransactionClickListener(OtherAssureFragment otherassurefragment)
    {
        super();
        fragment = otherassurefragment;
    }
}
