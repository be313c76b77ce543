// Stand-in for the Umeng feedback SDK's FeedbackFragment, which no registry serves: a list of the
// conversation's text entries, with a text box and a send button that adds one.
package com.umeng.fb.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;

public class FeedbackFragment extends Fragment {
    private static final String ARG_CONVERSATION_ID = "conversation_id";

    private ArrayAdapter<String> entriesAdapter;

    public static FeedbackFragment newInstance(String conversationId) {
        FeedbackFragment fragment = new FeedbackFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CONVERSATION_ID, conversationId);
        fragment.setArguments(args);
        return fragment;
    }

    private Conversation conversation() {
        return Conversation.find(getArguments().getString(ARG_CONVERSATION_ID));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(getContext());
        entriesAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        list.setAdapter(entriesAdapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputRow = new LinearLayout(getContext());
        final EditText input = new EditText(getContext());
        inputRow.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(getContext());
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (TextUtils.isEmpty(text)) return;
                // The reply only joins the in-memory conversation kept by this stub's
                // Conversation, while the Umeng SDK's feedback screen also sends it to the
                // feedback server.
                conversation().addUserReply(text);
                input.setText("");
                refresh();
            }
        });
        inputRow.addView(send);
        root.addView(inputRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /** Shows the welcome line and the conversation's entries again. */
    public void refresh() {
        if (entriesAdapter == null) return;
        entriesAdapter.clear();
        if (!TextUtils.isEmpty(FeedbackAgent.getWelcomeInfo())) entriesAdapter.add(FeedbackAgent.getWelcomeInfo());
        entriesAdapter.addAll(conversation().getReplyList());
    }
}
