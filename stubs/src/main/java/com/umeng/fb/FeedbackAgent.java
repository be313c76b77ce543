// Stand-in for the Umeng feedback SDK's FeedbackAgent, which no registry serves. There is no feedback
// server: entries stay in the in-memory conversation, and sync, push and user info do nothing.
package com.umeng.fb;

import android.content.Context;

import com.umeng.fb.model.Conversation;

public class FeedbackAgent {
    private static final String DEFAULT_CONVERSATION_ID = "default";
    private static String welcomeInfo;

    public FeedbackAgent(Context context) {
    }

    /** The first line shown in every conversation. */
    public void setWelcomeInfo(String info) {
        welcomeInfo = info;
    }

    public static String getWelcomeInfo() {
        return welcomeInfo;
    }

    public Conversation getDefaultConversation() {
        return Conversation.find(DEFAULT_CONVERSATION_ID);
    }

    public void sync() {
    }

    public void closeAudioFeedback() {
    }

    public void openFeedbackPush() {
    }

    public void updateUserInfo() {
    }
}
