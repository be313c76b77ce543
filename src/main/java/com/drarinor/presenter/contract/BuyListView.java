/*
 * Buy-car list contract: request with varargs JSON parameter strings, then show the resulting bean
 * list.
 */
package com.drarinor.presenter.contract;

import com.drarinor.bean.SearchCarDetailBean;

import java.util.List;

public interface BuyListView {

    /**
     * 发起买车信息请求
     */
    void requestBuyList(String... paramsJson);

    /**
     * 显示买车信息列表
     */
    public void showBuyList(List<SearchCarDetailBean> searchCar);

}
