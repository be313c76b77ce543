/*
 * Loading view that is handed the list of groups to show.
 */
package com.drarinor.views.activities.message;

import com.drarinor.bean.GroupBean;
import com.drarinor.views.LoadingView;

import java.util.List;

public interface GroupListView extends LoadingView {
    void showGroupList(List<GroupBean> groups);
}
