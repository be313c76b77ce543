// Stand-in for the RongCloud IM SDK (io.rong.imkit): only what this app calls. A plain list of the
// kept conversations.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lists the conversations, the latest active first, as "title (unread)" over the latest message;
 * a tap opens the conversation. The target is rong://&lt;package&gt;/conversationlist, from setUri or
 * else from the hosting activity's intent; a "type" query parameter (for example type=system)
 * keeps one conversation type.
 */
public class ConversationListFragment extends Fragment implements RongIMClient.OnChangedListener,
        AdapterView.OnItemClickListener {
    private Uri uri;
    private ArrayAdapter<String> adapter;
    private final List<Conversation> conversations = new ArrayList<>();

    public void setUri(Uri uri) {
        this.uri = uri;
        if (adapter != null) {
            onChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (uri == null && getActivity().getIntent() != null) {
            uri = getActivity().getIntent().getData();
        }
        ListView listView = new ListView(getActivity());
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        return listView;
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

    @Override
    public void onChanged() {
        String type = uri == null ? null : uri.getQueryParameter("type");
        conversations.clear();
        conversations.addAll(RongIM.getInstance().getRongIMClient().getConversationList(type == null
                ? new Conversation.ConversationType[0]
                : new Conversation.ConversationType[]{Conversation.ConversationType.valueOf(type.toUpperCase(Locale.ROOT))}));
        adapter.clear();
        for (Conversation conversation : conversations) {
            CharSequence summary = conversation.getLatestMessage() == null ? null
                    : summaryOf(conversation.getLatestMessage().getContent());
            // Each row is plain text, unlike the RongCloud kit's conversation list, which draws
            // portraits and the time of the latest message.
            adapter.add(titleOf(conversation)
                    + (conversation.getUnreadMessageCount() > 0 ? " (" + conversation.getUnreadMessageCount() + ")" : "")
                    + "\n" + (summary == null ? "" : summary));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Conversation conversation = conversations.get(position);
        RongIM.getInstance().startConversation(getActivity(), conversation.getConversationType(),
                conversation.getTargetId(), titleOf(conversation));
    }

    /**
     * The group's name, else the user's name, else the target id.
     */
    static String titleOf(Conversation conversation) {
        if (!TextUtils.isEmpty(conversation.getConversationTitle())) {
            return conversation.getConversationTitle();
        }
        UserInfo userInfo = RongIM.getInstance().getUserInfo(conversation.getTargetId());
        return userInfo != null && !TextUtils.isEmpty(userInfo.getName()) ? userInfo.getName() : conversation.getTargetId();
    }

    /**
     * A registered template's summary, else a plain text for the kit's own message types.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static CharSequence summaryOf(MessageContent content) {
        IContainerItemProvider.MessageProvider template = RongIM.getInstance().getMessageTemplate(content.getClass());
        if (template != null) {
            return template.getContentSummary(content);
        } else if (content instanceof TextMessage) {
            return ((TextMessage) content).getContent();
        } else if (content instanceof ImageMessage) {
            return "[图片]";
        } else if (content instanceof LocationMessage) {
            return "[位置] " + ((LocationMessage) content).getPoi();
        }
        return null;
    }
}
