/*
 * Sell-car list contract: request with varargs parameter strings, then show the resulting sales
 * beans.
 */
package com.drarinor.presenter.contract;

import com.drarinor.bean.SalesDetailBean;

import java.util.List;

public interface SellListView {

    /**
     * 发起卖车信息请求
     */
    void requestSellList(String... params);

    /**
     * 显示卖车信息列表
     */
    public void showList(List<SalesDetailBean> sales);

}
