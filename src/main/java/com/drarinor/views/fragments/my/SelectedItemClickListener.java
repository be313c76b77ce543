/*
 * On click, asks OtherAssureFragment to pay the transaction whose id is in selectedTransactionId;
 * the field is read at click time, not when this listener is created.
 */
package com.drarinor.views.fragments.my;

import android.view.View;

class SelectedItemClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        fragment.payAssure(fragment.selectedTransactionId);
    }

    final OtherAssureFragment fragment;

    SelectedItemClickListener(OtherAssureFragment otherassurefragment)
    {
        super();
        fragment = otherassurefragment;
    }
}
