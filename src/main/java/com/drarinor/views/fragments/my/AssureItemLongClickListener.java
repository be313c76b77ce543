/*
 * On a long press, stores the pressed position in OtherAssureFragment and shows its delete dialog;
 * VouchTransactionClickListener later reads that position to choose the transaction to delete.
 */
package com.drarinor.views.fragments.my;

import android.view.View;
import android.widget.AdapterView;

class AssureItemLongClickListener
    implements android.widget.AdapterView.OnItemLongClickListener
{

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // Nothing happens if the dialog is missing or already open, so a second long press cannot
        // change selectedPosition while the dialog is up.
        if (fragment.deleteDialog != null && !fragment.deleteDialog.isShowing())
        {
            fragment.selectedPosition = i;
            fragment.deleteDialog.show();
        }
        // Returns true in every case, which consumes the long press.
        return true;
    }

    final OtherAssureFragment fragment;

    AssureItemLongClickListener(OtherAssureFragment otherassurefragment)
    {
        super();
        fragment = otherassurefragment;
    }
}
