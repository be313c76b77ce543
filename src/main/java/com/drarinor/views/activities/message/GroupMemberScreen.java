/*
 * Screen contract for showing a group's members and a delete result, on top of LoadingView's
 * loading callbacks.
 */
package com.drarinor.views.activities.message;

import com.drarinor.bean.AuthenticatedUserBean;
import com.drarinor.views.LoadingView;

import java.util.List;

public interface GroupMemberScreen extends LoadingView {
    void showGroupMemberList(List<AuthenticatedUserBean> groupMemberList);

    void showDeleteResult(String result);
}
