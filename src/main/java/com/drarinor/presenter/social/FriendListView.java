/*
 * Declares a friend-list request with a search flag and its result callback.
 */
package com.drarinor.presenter.social;

import com.drarinor.bean.FriendBean;

import java.util.List;

public interface FriendListView {
    void requestFriendList(boolean isSearchFriend);

    void showFriendList(List<FriendBean> list);
}
