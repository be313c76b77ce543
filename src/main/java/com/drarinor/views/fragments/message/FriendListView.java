/*
 * View contract that builds on LoadingView, through which the presenter hands over the friend list
 * to show.
 */
package com.drarinor.views.fragments.message;

import com.drarinor.bean.FriendBean;
import com.drarinor.views.LoadingView;

import java.util.List;

public interface FriendListView extends LoadingView{
    void showFriendList(List<FriendBean> friendBeanList);
}
