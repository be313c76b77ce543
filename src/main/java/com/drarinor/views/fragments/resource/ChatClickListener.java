package com.drarinor.views.fragments.resource;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.drarinor.bean.SalesDetailBean;

import io.rong.imlib.model.Conversation;

/**
 * Opens a private Rong chat with the seller, using the seller's phone number as the conversation
 * target id.
 */
class ChatClickListener implements View.OnClickListener {
    final SalesDetailBean bean;
    final SellListAdapter adapter;

    ChatClickListener(SellListAdapter adapter, SalesDetailBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse("rong://" + adapter.fragment.getActivity().getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
                .appendQueryParameter("targetId", bean.getUserTel()).appendQueryParameter("title", bean.getUserName()).build();
        adapter.fragment.startActivity(new Intent("android.intent.action.VIEW", uri));
    }
}
