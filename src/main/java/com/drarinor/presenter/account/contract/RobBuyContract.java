package com.drarinor.presenter.account.contract;

import com.drarinor.bean.RobSalesDetailBean;

import java.util.List;

/**
 * Contract for the paged rob-buy list, with hooks for error and for the end of a request.
 */
public interface RobBuyContract {
    void requestRobBuyList(int currentPage);

    void showRobBuyListResult(List<RobSalesDetailBean> robSalesDetailBeanList);

    void error();

    void finish();
}
