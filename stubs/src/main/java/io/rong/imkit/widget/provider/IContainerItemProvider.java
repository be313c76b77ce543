// Stand-in for the RongCloud IM SDK (io.rong.imkit): only what this app calls.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

/**
 * Makes the view of one list item.
 */
public interface IContainerItemProvider {
    View newView(Context context, ViewGroup group);

    /**
     * A message template: draws one message content type in a conversation and sums it up in the
     * conversation list (a null summary shows nothing).
     */
    abstract class MessageProvider<T extends MessageContent> implements IContainerItemProvider {
        public abstract void bindView(View v, int position, T content, UIMessage message);

        public abstract Spannable getContentSummary(T data);

        public abstract void onItemClick(View view, int position, T content, UIMessage message);

        public abstract void onItemLongClick(View view, int position, T content, UIMessage message);
    }
}
