// Stand-in for the RongCloud IM SDK (io.rong.imkit): only what this app calls.
package io.rong.imkit.model;

/**
 * A message as a conversation screen shows it; the app's templates take it but read nothing from it.
 */
public class UIMessage {
}
