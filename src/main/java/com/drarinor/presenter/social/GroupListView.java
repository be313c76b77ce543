/*
 * Declares a parameterless group-list request and the callback that delivers the groups.
 */
package com.drarinor.presenter.social;

import com.drarinor.bean.GroupBean;

import java.util.List;

public interface GroupListView {
    void requestGroupList();

    void showGroupList(List<GroupBean> list);
}
