/*
 * Declares paged loading of a group's members and removal of one member, with callbacks for the
 * member list, the removal result and finish.
 */
package com.drarinor.presenter.social;

import com.drarinor.bean.AuthenticatedUserBean;

import java.util.List;

public interface GroupMemberView {
    void showGroupMemberList(List<AuthenticatedUserBean> list);

    void finish();

    void requestGroupMemberList(String groupId, int currentPage);

    void requestDelete(String groupId, String userId);

    void showDeleteResult(String deleteResult);
}
