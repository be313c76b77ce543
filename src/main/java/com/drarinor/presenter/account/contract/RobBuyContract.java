/*
 * Declares the rob-buy list request by page number and its result, error and finish callbacks.
 */
package com.drarinor.presenter.account.contract;

import com.drarinor.bean.CommodityBean2;

import java.util.List;

public interface RobBuyContract {
    void requestRobBuyList(int currentPage);

    void showRobBuyListResult(List<CommodityBean2> robSalesDetailBeanList);

    void error();

    void finish();
}
