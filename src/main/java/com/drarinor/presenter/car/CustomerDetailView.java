/*
 * Contract for one customer's screen, pairing four requests with their result callbacks: basic
 * info by customer id, deletion, saving remarks, and adding by phone number. Apart from the basic
 * info, every result comes back as a plain string.
 */
package com.drarinor.presenter.car;

import com.drarinor.bean.UserDetailBean;

public interface CustomerDetailView {
    /**
     * 加载用户信息
     */
    void requestBasic(String customerId);

    /**
     * 返回用户信息
     */
    void showBasic(UserDetailBean userDetailBean);

    /**
     * 删除用户
     */
    void requestDelete(String customerId);

    /**
     * 返回删除状态
     */
    void showDeleteResult(String info);

    /**
     * 保存备注
     */
    void requestRemarks(String customerId, String tel);

    /**
     * 返回保存结果
     */
    void showRemarksResult(String msg);

    /**
     * 添加潜在客户
     */
    void requestAdd(String tel);

    /**
     * 返回添加结果
     */
    void showAddResult(String result);
}
