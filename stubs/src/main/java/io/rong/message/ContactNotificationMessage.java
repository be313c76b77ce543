// Stand-in for the RongCloud IM SDK (io.rong.message): only what this app calls.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

/**
 * A contact notice that the server sends in a SYSTEM conversation; the operation tells what it is
 * about (the app reads "op1" and "op2").
 */
public class ContactNotificationMessage extends MessageContent {
    private final String operation;
    private final String message;

    private ContactNotificationMessage(String operation, String message) {
        this.operation = operation;
        this.message = message;
    }

    public static ContactNotificationMessage obtain(String operation, String message) {
        return new ContactNotificationMessage(operation, message);
    }

    public String getOperation() {
        return operation;
    }

    public String getMessage() {
        return message;
    }
}
