/*
 * Contract for keyword search: requestSearch sends the keyword and showSearchResult receives a
 * list of series info beans.
 */
package com.drarinor.presenter.car;

import com.drarinor.bean.CarSeriesInfoBean;

import java.util.List;

public interface CarSearchView {
    /**
     * 请求车系列表
     */
    void requestSearch(String keyword);

    /**
     * 返回车系列表
     */
    void showSearchResult(List<CarSeriesInfoBean> searchResult);
}
