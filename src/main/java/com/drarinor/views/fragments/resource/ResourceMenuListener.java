/*
 * Turns picks from the resource screen's popup menu into screen launches: publishing a sell offer,
 * publishing a buy request, or opening the warrant screen.
 */
package com.drarinor.views.fragments.resource;

import android.content.Intent;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.drarinor.R;
import com.drarinor.views.activities.resource.activities.PublishBuyActivity;
import com.drarinor.views.activities.resource.activities.PublishSellActivity;
import com.drarinor.views.activities.resource.activities.WarrantActivity;

class ResourceMenuListener implements PopupMenu.OnMenuItemClickListener {
    final ResourceFragment fragment;

    ResourceMenuListener(ResourceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case R.id.action_publish_sell:
                intent = new Intent(fragment.getActivity(), PublishSellActivity.class);
                // This request code is the one that SellFragment.getActivityResult answers with a
                // full reset of its filters and list.
                fragment.startActivityForResult(intent, SellFragment.REQUEST_PUBLISH_SELL);
                break;
            case R.id.action_publish_buy:
                intent = new Intent(fragment.getActivity(), PublishBuyActivity.class);
                // The buy publish screen is started for a result under BuyFragment's
                // REQUEST_CODE_RESET.
                fragment.startActivityForResult(intent, BuyFragment.REQUEST_CODE_RESET);
                break;
            case R.id.action_publish_assure:
                intent = new Intent(fragment.getActivity(), WarrantActivity.class);
                // The warrant screen is started without a request code, so no result comes back.
                fragment.startActivity(intent);
                break;
        }
        // Returns false for every item, which leaves the click unconsumed.
        return false;
    }
}
