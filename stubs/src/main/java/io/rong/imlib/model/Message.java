// Stand-in for the RongCloud IM SDK (io.rong.imlib): only what this app calls.
package io.rong.imlib.model;

/**
 * A message kept in a conversation.
 */
public class Message {
    /**
     * Only five fields are kept; the real SDK's Message also carries sent time, direction and
     * status.
     */
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final String senderUserId;
    private final MessageContent content;
    private final int messageId;

    public Message(Conversation.ConversationType conversationType, String targetId, String senderUserId,
                   MessageContent content, int messageId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.senderUserId = senderUserId;
        this.content = content;
        this.messageId = messageId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public MessageContent getContent() {
        return content;
    }

    public int getMessageId() {
        return messageId;
    }
}
