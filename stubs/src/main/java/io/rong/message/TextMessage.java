// Stand-in for the RongCloud IM SDK (io.rong.message): only what this app calls.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

/**
 * A text message.
 */
public class TextMessage extends MessageContent {
    private final String content;

    private TextMessage(String content) {
        this.content = content;
    }

    public static TextMessage obtain(String content) {
        return new TextMessage(content);
    }

    public String getContent() {
        return content;
    }
}
