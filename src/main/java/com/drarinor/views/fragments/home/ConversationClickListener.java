package com.drarinor.views.fragments.home;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.drarinor.bean.SearchCarBean;

import io.rong.imlib.model.Conversation;

class ConversationClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;
    final SearchCarBean searchCar;

    ConversationClickListener(HomeFragment homeFragment, SearchCarBean searchCar) {
        this.homeFragment = homeFragment;
        this.searchCar = searchCar;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse("rong://" + homeFragment.getActivity().getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
                .appendQueryParameter("targetId", searchCar.getSearchCarUser().getUserTel())
                .appendQueryParameter("title", searchCar.getSearchCarUser().getUserName()).build();

        homeFragment.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
