/*
 * Draws AgreedFriendRequestMessage items in the Rong IM chat list without a portrait or progress
 * indicator. newView inflates the shared notification row layout and stores a ViewHolder holding
 * its text view as the view's tag; bindView reads that tag back to set the text. Clicks and long
 * clicks do nothing.
 */
package com.drarinor.views.activities.message.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarinor.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * 对方同意好友请求会话界面的消息
 */
@ProviderTag(messageContent = AgreedFriendRequestMessage.class, showPortrait = false,
         hide = true, centerInHorizontal = false, showProgress = false)
public class AgreedFriendRequestMessageProvider extends IContainerItemProvider.MessageProvider<AgreedFriendRequestMessage> {

    @Override
    public void bindView(View v, int position, AgreedFriendRequestMessage content, UIMessage data) {
        // Relies on newView having already set the ViewHolder as this view's tag.
        ViewHolder holder = (ViewHolder) v.getTag();
        // Null content or empty text leaves whatever text the reused row already showed.
        if ((content != null) && (!TextUtils.isEmpty(content.getMessage()))) {
            holder.messageText.setText(content.getMessage());
        }
    }

    @Override
    public Spannable getContentSummary(AgreedFriendRequestMessage data) {
        // Always null: this message type builds no summary text.
        return null;
    }

    @Override
    public void onItemClick(View view, int position, AgreedFriendRequestMessage content, UIMessage message) {
    }

    @Override
    public void onItemLongClick(View view, int position, AgreedFriendRequestMessage content, UIMessage message) {
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_information_notification_message, group, false);
        ViewHolder holder = new ViewHolder();
        holder.messageText = (TextView) view.findViewById(R.id.rc_msg);
        // Lets links or clickable spans inside the message text react to taps.
        holder.messageText.setMovementMethod(LinkMovementMethod.getInstance());
        view.setTag(holder);
        return view;
    }

    class ViewHolder {
        TextView messageText;
    }

}
