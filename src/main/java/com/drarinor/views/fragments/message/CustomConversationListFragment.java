package com.drarinor.views.fragments.message;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.drarinor.R;
import com.drarinor.views.fragments.BaseFragment;

import io.rong.imkit.fragment.ConversationListFragment;

/**
 * 会话列表: hosts RongIM's ConversationListFragment (rong://<package>/conversationlist, every
 * conversation type).
 */
public class CustomConversationListFragment extends BaseFragment {

    /**
     * Process-wide singleton, like CustomFriendListFragment.
     */
    private static CustomConversationListFragment instance;

    /**
     * Creates the instance on the first call only; later calls return that same object, so its
     * state carries over between uses.
     */
    public static CustomConversationListFragment getInstance() {
        if (instance == null) {
            instance = new CustomConversationListFragment();
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout rootView = new FrameLayout(getActivity());
        // This id is what lets findFragmentById below find a list already attached to this
        // container.
        rootView.setId(R.id.fragment_container);
        // The list is added once; the child fragment manager puts it back into the new view.
        if (getChildFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            ConversationListFragment fragment = new ConversationListFragment();
            fragment.setUri(Uri.parse("rong://" + getActivity().getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversationlist").build());
            getChildFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
        return rootView;
    }
}
