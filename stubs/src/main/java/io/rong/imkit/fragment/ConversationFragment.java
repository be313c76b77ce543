// Stand-in for the RongCloud IM SDK (io.rong.imkit): only what this app calls. A plain conversation
// screen: the kept messages in a list, the input extensions' buttons, a text box and a send button.
package io.rong.imkit.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Shows one conversation, oldest message first, and marks it read while it is shown. The target is
 * rong://&lt;package&gt;/conversation/&lt;type&gt;?targetId=…, from setUri or else from the hosting
 * activity's intent.
 */
public class ConversationFragment extends Fragment implements RongIMClient.OnChangedListener,
        View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    private Uri uri;
    private Conversation conversation;
    private final List<Message> messages = new ArrayList<>();
    private ListView listView;
    private MessageAdapter adapter;
    private LinearLayout extensionBar;
    private LinearLayout inputBar;
    private EditText inputText;

    public void setUri(Uri uri) {
        this.uri = uri;
        if (listView != null) {
            bind();
            onChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(context);
        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        extensionBar = new LinearLayout(context);
        root.addView(extensionBar);
        inputBar = new LinearLayout(context);
        inputText = new EditText(context);
        inputBar.addView(inputText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button sendButton = new Button(context);
        sendButton.setText("发送");
        sendButton.setOnClickListener(this);
        inputBar.addView(sendButton);
        root.addView(inputBar);
        if (uri == null && getActivity().getIntent() != null) {
            uri = getActivity().getIntent().getData();
        }
        bind();
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        RongIM.getInstance().getRongIMClient().addOnChangedListener(this);
        onChanged();
    }

    @Override
    public void onStop() {
        super.onStop();
        RongIM.getInstance().getRongIMClient().removeOnChangedListener(this);
    }

    /**
     * Reads the target from the URI and offers the input extensions of its type; onStart (or setUri,
     * once the view is made) then shows the messages.
     */
    private void bind() {
        conversation = null;
        extensionBar.removeAllViews();
        if (uri != null && uri.getPathSegments().size() >= 2 && "conversation".equals(uri.getPathSegments().get(0))) {
            Conversation.ConversationType type = Conversation.ConversationType.valueOf(
                    uri.getPathSegments().get(1).toUpperCase(Locale.ROOT));
            conversation = new Conversation(type, uri.getQueryParameter("targetId"), uri.getQueryParameter("title"), null, 0);
            for (final InputProvider.ExtendProvider provider : RongIM.getInstance().getInputExtensionProviders(type)) {
                provider.attach(this, conversation, inputBar);
                Button button = new Button(getActivity());
                button.setText(provider.obtainPluginTitle(getActivity()));
                button.setCompoundDrawablesWithIntrinsicBounds(null, provider.obtainPluginDrawable(getActivity()), null, null);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        provider.onPluginClick(view);
                    }
                });
                extensionBar.addView(button);
            }
        }
    }

    @Override
    public void onChanged() {
        messages.clear();
        if (conversation != null) {
            RongIMClient client = RongIM.getInstance().getRongIMClient();
            client.clearMessagesUnreadStatus(conversation.getConversationType(), conversation.getTargetId());
            messages.addAll(client.getLatestMessages(conversation.getConversationType(), conversation.getTargetId(), Integer.MAX_VALUE));
            Collections.reverse(messages);
        }
        adapter.notifyDataSetChanged();
        listView.setSelection(messages.size() - 1);
    }

    /**
     * The send button: sends the text box's text, which then shows in the list.
     */
    @Override
    public void onClick(View v) {
        String text = inputText.getText().toString();
        if (conversation == null || TextUtils.isEmpty(text.trim())) {
            return;
        }
        inputText.setText("");
        RongIM.getInstance().getRongIMClient().sendMessage(conversation.getConversationType(),
                conversation.getTargetId(), TextMessage.obtain(text), null, null, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (conversation != null) {
            for (InputProvider.ExtendProvider provider : RongIM.getInstance().getInputExtensionProviders(conversation.getConversationType())) {
                if (provider.deliverResult(requestCode, resultCode, data)) {
                    break;
                }
            }
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        IContainerItemProvider.MessageProvider template = templateOf(messages.get(position));
        if (template != null) {
            // The template gets a new, empty UIMessage here, unlike the RongCloud kit, where the
            // UIMessage carries the clicked message itself; a long click below gets the same.
            template.onItemClick(view, position, messages.get(position).getContent(), new UIMessage());
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        IContainerItemProvider.MessageProvider template = templateOf(messages.get(position));
        if (template != null) {
            template.onItemLongClick(view, position, messages.get(position).getContent(), new UIMessage());
        }
        return template != null;
    }

    private static IContainerItemProvider.MessageProvider<?> templateOf(Message message) {
        return RongIM.getInstance().getMessageTemplate(message.getContent().getClass());
    }

    /**
     * A registered template draws its messages; the others show as "sender: summary".
     */
    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return messages.get(position).getMessageId();
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public View getView(int position, View convertView, ViewGroup parent) {
            Message message = messages.get(position);
            IContainerItemProvider.MessageProvider template = templateOf(message);
            if (template != null) {
                // A fresh row view is made for every position and convertView is ignored, unlike
                // the RongCloud kit's message list, which reuses row views and only binds them
                // again.
                View view = template.newView(parent.getContext(), parent);
                template.bindView(view, position, message.getContent(), new UIMessage());
                return view;
            }
            // Messages without a registered template show as one line of plain text, whereas the
            // RongCloud kit draws its own types, such as text messages, with built-in templates as
            // bubbles with portraits.
            TextView view = new TextView(parent.getContext());
            view.setPadding(16, 16, 16, 16);
            UserInfo sender = message.getSenderUserId() == null ? null : RongIM.getInstance().getUserInfo(message.getSenderUserId());
            CharSequence summary = ConversationListFragment.summaryOf(message.getContent());
            view.setText((sender != null ? sender.getName() : message.getSenderUserId()) + ": " + (summary == null ? "" : summary));
            return view;
        }
    }
}
