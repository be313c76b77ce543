/*
 * Declares loading a group's details, leaving a group and inviting a user, each paired with a
 * result callback, plus a finish callback.
 */
package com.drarinor.presenter.social;

import com.drarinor.bean.GroupDetailBean;

public interface GroupDetailView {
    void requestGroupDetail(String groupId);

    void showGroupDetail(GroupDetailBean groupDetailBean);

    void finish();

    void requestExit(String groupId);

    void showExitResult(String exitResult);

    void requestInvite(String groupId, String userId);

    void showInviteResult(String inviteResult);
}
