// Stand-in for the RongCloud IM SDK (io.rong.imlib): only what this app calls.
package io.rong.imlib.model;

import java.util.Locale;

/**
 * A conversation as the client keeps it: its type, target, title, latest message and unread count.
 */
public class Conversation {
    private final ConversationType conversationType;
    private final String targetId;
    private final String conversationTitle;
    private final Message latestMessage;
    private final int unreadMessageCount;

    public Conversation(ConversationType conversationType, String targetId, String conversationTitle,
                        Message latestMessage, int unreadMessageCount) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.conversationTitle = conversationTitle;
        this.latestMessage = latestMessage;
        this.unreadMessageCount = unreadMessageCount;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getConversationTitle() {
        return conversationTitle;
    }

    /**
     * Null while the conversation holds no message.
     */
    public Message getLatestMessage() {
        return latestMessage;
    }

    /**
     * The sender of the latest message, or null while the conversation holds none.
     */
    public String getSenderUserId() {
        return latestMessage == null ? null : latestMessage.getSenderUserId();
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public enum ConversationType {
        /**
         * Only four types are defined here. The SDK also has DISCUSSION, CHATROOM and others, so
         * valueOf rejects those names in this stub.
         */
        PRIVATE, GROUP, SYSTEM, APP_PUBLIC_SERVICE;

        /**
         * The lower-case name used in rong:// URIs; valueOf takes it back upper-cased.
         */
        public String getName() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    public enum ConversationNotificationStatus {
        NOTIFY, DO_NOT_DISTURB
    }
}
