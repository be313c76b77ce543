// Stand-in for the RongCloud IM SDK (io.rong.imkit): only what this app calls.
package io.rong.imkit.fragment;

/**
 * The conversations of one type, from rong://&lt;package&gt;/subconversationlist?type=&lt;type&gt; (for
 * example type=system); it lists them as ConversationListFragment does.
 */
public class SubConversationListFragment extends ConversationListFragment {
}
