/*
 * Settings screen for one private chat, identified by the targetId intent extra. On setup it
 * builds a clear-history confirm dialog and asks RongIM for the conversation's current
 * notification status, whose callback sets the switch. Toggling the switch writes the new status
 * back, with checked meaning do-not-disturb, and confirming the dialog clears the conversation's
 * messages. The listener and callbacks are separate classes that reach back into this activity's
 * package-visible fields.
 */
package com.drarinor.views.activities.message;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;

import com.afollestad.materialdialogs.MaterialDialog;
import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.util.DialogUtils;
import com.drarinor.views.activities.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

public class MessageNotificationSettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Package-visible so NotificationStatusCallback can log with it.
     */
    final String TAG = MessageNotificationSettingActivity.class.getSimpleName();
    Switch notifySwitch;
    /**
     * Set from the intent in initViews before any RongIM call; ClearMessagesListener reads it when
     * clicked.
     */
    String targetId;
    private MaterialDialog clearDialog;

    private View.OnClickListener clearListener = new ClearMessagesListener(this);

    /**
     * Context that NotificationSettingCallback casts to Activity for its snackbars.
     */
    Context activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_message_notification_setting);
        CXYApplication.getInstance().addActivity(this);
        activity = this;
    }

    @Override
    public void initViews() {
        setTitle(R.string.news_setup);
        targetId = getIntent().getStringExtra("targetId");
        notifySwitch = (Switch) getView(R.id.rc_switcher);
        notifySwitch.setOnClickListener(this);
        getView(R.id.text_clear).setOnClickListener(this);
        // The dialog's confirm action runs clearListener.
        clearDialog = DialogUtils.confirmDialog(this, R.string.confirm_clear_chat_record, clearListener);
        RongIM.getInstance().getRongIMClient().
                getConversationNotificationStatus(Conversation.ConversationType.PRIVATE, targetId,
                        new NotificationStatusCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rc_switcher:
                // A Switch has already toggled when its click listener runs, so checked sends
                // DO_NOT_DISTURB and unchecked sends NOTIFY.
                setNotification(notifySwitch.isChecked(), targetId);
                break;
            case R.id.text_clear:
                // Avoids a second show while the dialog is up, and skips it once onDestroy has
                // nulled the field.
                if (clearDialog != null && !clearDialog.isShowing()) {
                    clearDialog.show();
                }
                break;
            default:
                break;
        }
    }

    private void setNotification(boolean check, String targetId) {
        RongIM.getInstance().getRongIMClient().setConversationNotificationStatus(
                Conversation.ConversationType.PRIVATE, targetId, check ?
                        Conversation.ConversationNotificationStatus.DO_NOT_DISTURB :
                        Conversation.ConversationNotificationStatus.NOTIFY,
                new NotificationSettingCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearDialog = null;
    }
}
