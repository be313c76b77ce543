// Stand-in for the Umeng feedback SDK (com.umeng.fb), which no registry serves: a feedback
// conversation, kept in memory only (there is no feedback server).
package com.umeng.fb.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Conversation {
    private static final Map<String, Conversation> conversations = new HashMap<>();

    private final String id;
    private final List<String> entries = new ArrayList<>();

    private Conversation(String id) {
        this.id = id;
    }

    /** The conversation with this id, made on first use. */
    public static synchronized Conversation find(String id) {
        Conversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new Conversation(id);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    public String getId() {
        return id;
    }

    public synchronized void addUserReply(String text) {
        entries.add(text);
    }

    public synchronized List<String> getReplyList() {
        return new ArrayList<>(entries);
    }
}
