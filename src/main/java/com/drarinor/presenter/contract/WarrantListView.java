package com.drarinor.presenter.contract;

import com.drarinor.bean.GuaranteeBean;

import java.util.List;

/**
 * 保修卡列表视图
 */
public interface WarrantListView {

    /**
     * 请求保修卡列表
     */
    public void requestWarrantList();

    /**
     * 显示保修卡列表
     */
    void showWarrantList(List<GuaranteeBean> list);

}
