/*
 * On a tap of a buy row's message button, sends the row's combined text as a private chat message
 * to the poster, then opens the chat screen with that poster.
 */
package com.drarinor.views.fragments.resource;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.drarinor.bean.SearchCarDetailBean;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

class MessageClickListener implements View.OnClickListener {

    final BuyListAdapter adapter;
    final SearchCarDetailBean item;
    final String content;

    MessageClickListener(BuyListAdapter adapter, SearchCarDetailBean item, String content) {
        this.adapter = adapter;
        this.item = item;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        // The poster's phone number serves as the chat target id. The send runs asynchronously and
        // only MessageSendCallback sees its result, so the chat screen opens whatever the outcome.
        RongIM.getInstance().getRongIMClient().sendMessage(Conversation.ConversationType.PRIVATE, item.getSearchCarUser().getUserTel(), TextMessage.obtain(content), "", "", new MessageSendCallback(this));

        Uri uri = Uri.parse("rong://" + adapter.fragment.getActivity().getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
                .appendQueryParameter("targetId", item.getSearchCarUser().getUserTel())
                .appendQueryParameter("title", item.getSearchCarUser().getUserName())
                .build();
        adapter.fragment.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
