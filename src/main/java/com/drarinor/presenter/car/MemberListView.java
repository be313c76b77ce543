/*
 * Contract with a parameterless list request and a callback receiving member type beans.
 */
package com.drarinor.presenter.car;

import com.drarinor.bean.MemberTypeBean;

import java.util.List;

public interface MemberListView {
    /**
     * 请求配置列表
     */
    void requestMemberList();

    /**
     * 返回配置List
     */
    void showMemberList(List<MemberTypeBean> memberList);
}
