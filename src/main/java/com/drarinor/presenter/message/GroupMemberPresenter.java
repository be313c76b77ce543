/*
 * Presenter for a group's member screen with two operations: loading members by page and removing
 * a member by phone number. Both are sent through a GroupMemberRequester that calls back into this
 * class. Results go straight to the matching view methods, and finish hides loading.
 */
package com.drarinor.presenter.message;

import com.drarinor.bean.AuthenticatedUserBean;
import com.drarinor.presenter.BasePresenter;
import com.drarinor.presenter.social.GroupMemberView;
import com.drarinor.request.message.GroupMemberRequester;
import com.drarinor.request.message.social.GroupMemberRequest;
import com.drarinor.views.activities.message.GroupMemberScreen;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupMemberPresenter extends BasePresenter<GroupMemberScreen> implements GroupMemberView {
    private GroupMemberScreen view;
    private GroupMemberRequest repository;

    public GroupMemberPresenter(GroupMemberScreen view) {
        attachView(view);
        repository = new GroupMemberRequester(this);
    }

    @Override
    public void attachView(GroupMemberScreen view) {
        this.view = view;
    }

    @Override
    public void requestGroupMemberList(String groupId, int nowPage) {
        // Only the list request shows loading; deletion sends its request without it.
        view.showLoading(0);

        Map<String, String> map = new HashMap<String, String>();
        map.put("groupId", groupId);
        // The page number goes as text; for example, page 3 becomes "3".
        map.put("page", String.valueOf(nowPage));
        repository.requestGroupMemberList(map);
    }

    @Override
    public void requestDelete(String tel, String groupId) {
        Map<String, String> map = new HashMap<String, String>();
        // The member to remove is identified by phone number within the given group.
        map.put("tel", tel);
        map.put("groupId", groupId);
        repository.requestDelete(map);
    }

    @Override
    public void showGroupMemberList(List<AuthenticatedUserBean> list) {
        view.showGroupMemberList(list);
    }

    @Override
    public void showDeleteResult(String info) {
        view.showDeleteResult(info);
    }

    @Override
    public void finish() {
        view.hideLoading();
    }

    @Override
    public void detachView() {
        this.view = null;
    }
}
