// Stand-in for the RongCloud IM SDK (io.rong.imkit): only what this app calls.
package io.rong.imkit.model;

import io.rong.imlib.model.Message;

/**
 * A message as a conversation screen shows it.
 */
public class UIMessage {
    private final Message message;

    public UIMessage(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
