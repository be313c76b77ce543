/*
 * Draws Rong IM ContactNotificationMessage items as a centered row without a portrait or progress
 * indicator. It uses the same notification row layout and the same pattern of a ViewHolder stored
 * in the view's tag: newView builds and tags the row, and bindView fills in its text.
 * getContentSummary also returns the message text as a plain SpannableString summary.
 */
package com.drarinor.views.activities.message.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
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
import io.rong.message.ContactNotificationMessage;

/**
 * 联系人模块消息
 */
@ProviderTag(messageContent = ContactNotificationMessage.class, showPortrait = false, centerInHorizontal = true, showProgress = false)
public class ContactNotificationMessageProvider extends IContainerItemProvider.MessageProvider<ContactNotificationMessage> {

    @Override
    public void bindView(View v, int position, ContactNotificationMessage content, UIMessage data) {
        ViewHolder holder = (ViewHolder) v.getTag();
        // Null content or empty text leaves the reused row's earlier text untouched.
        if ((content != null) && (!TextUtils.isEmpty(content.getMessage()))) {
            holder.messageText.setText(content.getMessage());
        }
    }

    @Override
    public Spannable getContentSummary(ContactNotificationMessage data) {
        // The summary is the raw message text with no styling; null content or empty text gives
        // null.
        if ((data != null) && (!TextUtils.isEmpty(data.getMessage()))) {
            return new SpannableString(data.getMessage());
        }
        return null;
    }

    /**
     * Taps and long presses on the row are ignored.
     */
    @Override
    public void onItemClick(View view, int position, ContactNotificationMessage content, UIMessage message) {
    }
    @Override
    public void onItemLongClick(View view, int position, ContactNotificationMessage content, UIMessage message) {
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_information_notification_message, group, false);
        ViewHolder holder = new ViewHolder();
        holder.messageText = (TextView) view.findViewById(R.id.rc_msg);
        // Makes links or clickable spans in the text respond to taps.
        holder.messageText.setMovementMethod(LinkMovementMethod.getInstance());
        view.setTag(holder);

        return view;
    }

    class ViewHolder {
        TextView messageText;
    }

}
