// Stand-in for the RongCloud IM SDK (io.rong.imlib): only what this app calls.
package io.rong.imlib.model;

/**
 * The body of a message; each message type extends it.
 */
public abstract class MessageContent {
}
