// Stand-in for the RongCloud IM SDK (io.rong.imlib): only what this app calls. There is no IM
// server: conversations and their messages are kept in memory, and callbacks run at once on the
// calling thread.
package io.rong.imlib;

import android.net.Uri;
import android.text.TextUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The IM client: connection status, the kept conversations and their messages.
 */
public class RongIMClient {
    private final Map<String, Entry> entries = new LinkedHashMap<>();
    private final Map<String, Conversation.ConversationNotificationStatus> statuses = new HashMap<>();
    private final List<OnChangedListener> listeners = new ArrayList<>();
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private int lastMessageId;

    /**
     * Any token is accepted.
     */
    public void connect(String token) {
        status = ConnectionStatusListener.ConnectionStatus.CONNECTED;
    }

    public void disconnect() {
        status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    }

    /**
     * Disconnects and forgets the kept conversations, so the next account does not see them.
     */
    public void logout() {
        disconnect();
        entries.clear();
        statuses.clear();
        notifyChanged();
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, SendMessageCallback callback) {
        if (TextUtils.isEmpty(targetId) || content == null) {
            if (callback != null) {
                callback.onError(-1, ErrorCode.PARAMETER_ERROR);
            }
            return;
        }
        Message message = keep(type, targetId, currentUserId(), content, false);
        if (callback != null) {
            callback.onSuccess(message.getMessageId());
        }
    }

    /**
     * Keeps the message, then "uploads" its local image: the upload fails when that file cannot be
     * read.
     */
    public void sendImageMessage(Conversation.ConversationType type, String targetId, ImageMessage content,
                                 String pushContent, String pushData, SendImageMessageCallback callback) {
        if (TextUtils.isEmpty(targetId) || content == null) {
            callback.onError(new Message(type, targetId, currentUserId(), content, -1), ErrorCode.PARAMETER_ERROR);
            return;
        }
        Message message = keep(type, targetId, currentUserId(), content, false);
        callback.onAttached(message);
        Uri localUri = content.getLocalUri();
        if (localUri == null || localUri.getPath() == null || !new File(localUri.getPath()).canRead()) {
            callback.onError(message, ErrorCode.PARAMETER_ERROR);
            return;
        }
        // Progress jumps straight to 100 here, and success follows at once; the real SDK uploads
        // the image to its server and reports progress as the upload runs.
        callback.onProgress(message, 100);
        callback.onSuccess(message);
    }

    /**
     * What the IM server would deliver: keeps a message from another user, unread unless the
     * current user sent it. Only tests call it; no stand-in does.
     */
    public Message receiveMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                  MessageContent content) {
        return keep(type, targetId, senderUserId, content, !TextUtils.equals(senderUserId, currentUserId()));
    }

    /**
     * Newest first, at most count messages.
     */
    public List<Message> getLatestMessages(Conversation.ConversationType type, String targetId, int count) {
        List<Message> result = new ArrayList<>();
        Entry entry = entries.get(key(type, targetId));
        if (entry != null) {
            for (int i = entry.messages.size() - 1; i >= 0 && result.size() < count; i--) {
                result.add(entry.messages.get(i));
            }
        }
        return result;
    }

    /**
     * The conversations of the given types (all types when none is given), the latest active first.
     */
    public List<Conversation> getConversationList(Conversation.ConversationType... types) {
        List<Conversation.ConversationType> wanted = Arrays.asList(types);
        List<Conversation> result = new ArrayList<>();
        for (Entry entry : entries.values()) {
            if (wanted.isEmpty() || wanted.contains(entry.type)) {
                Message latest = entry.messages.isEmpty() ? null : entry.messages.get(entry.messages.size() - 1);
                result.add(0, new Conversation(entry.type, entry.targetId, entry.title, latest, entry.unread));
            }
        }
        return result;
    }

    /**
     * Unread messages in the conversations of the given types (all types when none is given).
     */
    public int getUnreadCount(Conversation.ConversationType... types) {
        int count = 0;
        for (Conversation conversation : getConversationList(types)) {
            count += conversation.getUnreadMessageCount();
        }
        return count;
    }

    public boolean clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        Entry entry = entries.get(key(type, targetId));
        if (entry == null) {
            return false;
        }
        if (entry.unread > 0) {
            entry.unread = 0;
            notifyChanged();
        }
        return true;
    }

    public boolean clearMessages(Conversation.ConversationType type, String targetId) {
        Entry entry = entries.get(key(type, targetId));
        if (entry == null) {
            return false;
        }
        entry.messages.clear();
        entry.unread = 0;
        notifyChanged();
        return true;
    }

    public void clearMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        callback.onSuccess(clearMessages(type, targetId));
    }

    /**
     * Removes the conversation with its messages; its notification status stays.
     */
    public boolean removeConversation(Conversation.ConversationType type, String targetId) {
        boolean removed = entries.remove(key(type, targetId)) != null;
        if (removed) {
            notifyChanged();
        }
        return removed;
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        Conversation.ConversationNotificationStatus kept = statuses.get(key(type, targetId));
        callback.onSuccess(kept == null ? Conversation.ConversationNotificationStatus.NOTIFY : kept);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus notificationStatus,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        if (TextUtils.isEmpty(targetId) || notificationStatus == null) {
            callback.onError(ErrorCode.PARAMETER_ERROR);
            return;
        }
        statuses.put(key(type, targetId), notificationStatus);
        callback.onSuccess(notificationStatus);
    }

    /**
     * Opens the group's conversation under the group's name.
     */
    public void joinGroup(String groupId, String groupName, OperationCallback callback) {
        if (TextUtils.isEmpty(groupId)) {
            callback.onError(ErrorCode.PARAMETER_ERROR);
            return;
        }
        entry(Conversation.ConversationType.GROUP, groupId).title = groupName;
        notifyChanged();
        callback.onSuccess();
    }

    /**
     * Told after every change of the kept conversations; the kit's views and unread count use it.
     */
    public void addOnChangedListener(OnChangedListener listener) {
        listeners.add(listener);
    }

    public void removeOnChangedListener(OnChangedListener listener) {
        listeners.remove(listener);
    }

    private Message keep(Conversation.ConversationType type, String targetId, String senderUserId,
                         MessageContent content, boolean unread) {
        Entry entry = entry(type, targetId);
        Message message = new Message(type, targetId, senderUserId, content, ++lastMessageId);
        entry.messages.add(message);
        if (unread) {
            entry.unread++;
        }
        // Moved to the end, so the list shows the latest active conversation first.
        entries.remove(key(type, targetId));
        entries.put(key(type, targetId), entry);
        notifyChanged();
        return message;
    }

    private Entry entry(Conversation.ConversationType type, String targetId) {
        Entry entry = entries.get(key(type, targetId));
        if (entry == null) {
            entry = new Entry(type, targetId);
            entries.put(key(type, targetId), entry);
        }
        return entry;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + "/" + targetId;
    }

    private static String currentUserId() {
        UserInfo user = RongIM.getInstance() == null ? null : RongIM.getInstance().getCurrentUserInfo();
        return user == null ? null : user.getUserId();
    }

    private void notifyChanged() {
        for (OnChangedListener listener : new ArrayList<>(listeners)) {
            listener.onChanged();
        }
    }

    private static class Entry {
        final Conversation.ConversationType type;
        final String targetId;
        final List<Message> messages = new ArrayList<>();
        String title;
        int unread;

        Entry(Conversation.ConversationType type, String targetId) {
            this.type = type;
            this.targetId = targetId;
        }
    }

    public interface OnChangedListener {
        void onChanged();
    }

    public enum ErrorCode {
        PARAMETER_ERROR
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED, DISCONNECTED
        }
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class SendMessageCallback {
        public abstract void onSuccess(Integer messageId);

        public abstract void onError(Integer messageId, ErrorCode errorCode);
    }

    public abstract static class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode errorCode);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }
}
