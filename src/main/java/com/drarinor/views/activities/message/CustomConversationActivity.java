package com.drarinor.views.activities.message;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.util.StringUtils;
import com.drarinor.views.activities.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ContactNotificationMessage;

import java.util.List;
import java.util.Locale;

public class CustomConversationActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener {
    private Conversation.ConversationType conversationType;
    private String targetId;
    private String conversationTitle;
    private final String className = CustomConversationActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_custom_conversation);
        CXYApplication.getInstance().addActivity(this);
        routeLaunchIntent();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // On leaving the conversation, a broadcast asks the friend list to refresh with custom
        // service notice off and notify type 1.
        Intent intent = new Intent("update_friend_list");
        intent.putExtra("custom_service_notify", false);
        intent.putExtra("notify_type", 1);
        this.sendBroadcast(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void initViews() {
        super.setMenuResId(R.menu.menu_custom_conversation, this);
    }


    private void routeLaunchIntent() {
        routeIntent(getIntent());
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_setting:
                // An 11-character target id opens message notification settings; any shorter id is
                // treated as a group and opens group details.
                if (!StringUtils.isEmpty(targetId) && targetId.length() == 11) {
                    startActivity(new Intent(this, MessageNotificationSettingActivity.class)
                            .putExtra("targetId", targetId));
                } else if (!StringUtils.isEmpty(targetId) && targetId.length() < 11) {
                    startActivity(new Intent(this, GroupDetailActivity.class)
                            .putExtra("groupId", targetId));
                }
                break;
        }
        // Returning false leaves the menu click unconsumed for other handlers.
        return false;
    }

    /**
     * 加载会话页面 ConversationFragment
     *
     * @param conversationType 会话类型
     * @param targetId         会话 Id
     */
    private void showConversationFragment(Conversation.ConversationType conversationType, String targetId) {
        ConversationFragment conversationFragment = (ConversationFragment) getSupportFragmentManager()
                .findFragmentById(R.id.conversation);
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation")
                .appendPath(conversationType.getName().toLowerCase())
                .appendQueryParameter("targetId", targetId)
                .build();
        conversationFragment.setUri(uri);
    }


    /**
     * 从Intent中获取融云会话页面传递的 Uri
     */
    private void routeIntent(Intent intent) {
        // Only intents carrying a data URI and no extra_fragment_content are routed; anything else
        // leaves the screen without a conversation.
        if (intent != null
                && (intent.getExtras() == null || !intent.getExtras().containsKey("extra_fragment_content"))
                && intent.getData() != null) {
            if (intent.getData().getPathSegments().get(0).equals("conversation")) {
                targetId = intent.getData().getQueryParameter("targetId");
                conversationTitle = intent.getData().getQueryParameter("title");
                //系统通知可对会话列表进行未读状态清零
                if (intent.getData().getLastPathSegment().equals("system")) {
                    // Only the latest system message decides where to go: op1 opens friend
                    // applications, op2 seller applications.
                    List<Message> messages = RongIM.getInstance().getRongIMClient()
                            .getLatestMessages(Conversation.ConversationType.SYSTEM, targetId, 1);
                    if (messages != null && messages.size() > 0) {
                        MessageContent messageContent = messages.get(0).getContent();
                        if (messageContent instanceof ContactNotificationMessage) {
                            ContactNotificationMessage contactNotificationMessage = (ContactNotificationMessage) messageContent;
                            String operation = contactNotificationMessage.getOperation();
                            if (operation.equalsIgnoreCase("op1")) {
                                startActivity(new Intent(this, FriendApplyListActivity.class));
                            } else if (operation.equalsIgnoreCase("op2")) {
                                startActivity(new Intent(this, SellerApplyListActivity.class));
                            }
                            // The activity finishes only when that latest message is a contact
                            // notification, whatever its operation.
                            finish();
                        }
                    }
                    // Every system conversation has its unread status cleared, keyed by each
                    // conversation's sender id.
                    List<Conversation> systemList = RongIM.getInstance().getRongIMClient()
                            .getConversationList(Conversation.ConversationType.SYSTEM);
                    for (int i = 0; i < systemList.size(); i++) {
                        RongIM.getInstance().getRongIMClient()
                                .clearMessagesUnreadStatus(Conversation.ConversationType.SYSTEM, systemList.get(i).getSenderUserId());
                    }
                } else {
                    // The last path segment, upper-cased, must name a ConversationType constant,
                    // or valueOf throws.
                    conversationType = Conversation.ConversationType.valueOf(intent.getData().getLastPathSegment().toUpperCase(Locale.getDefault()));
                    this.setTitle(conversationTitle);
                    showConversationFragment(conversationType, targetId);
                }
            } else if (intent.getData().getLastPathSegment().equals("conversationlist") || intent.getData().getLastPathSegment().equals("subconversationlist")) {
            } else if (intent.getData().getPathSegments().get(0).equals("friend")) {
            }
            // For routed conversation URIs the type is set again from the last path segment
            // whenever a target id was found.
            if (targetId != null) {
                conversationType = Conversation.ConversationType.valueOf(intent.getData().getLastPathSegment().toUpperCase(Locale.getDefault()));

            }
        }
    }
}
