package com.drarinor.views.common.activities.view;

import com.drarinor.bean.MemberTypeBean;
import com.drarinor.views.LoadingView;

import java.util.List;

/**
 * View contract for the member type list.
 */
public interface MemberListView extends LoadingView {
    /**
     * Gets the member types to list.
     */
    void showMemberList(List<MemberTypeBean> memberList);
}
