/*
 * Contract for a keyword price search; results come back as a list of car series beans.
 */
package com.drarinor.presenter.car;

import com.drarinor.bean.CarSeriesBean;

import java.util.List;

public interface SearchPriceView {
    /**
     * 请求车系列表
     */
    void requestSearchPrice(String keyword);

    /**
     * 返回车系列表
     */
    void showSearchPriceResult(List<CarSeriesBean> priceList);
}
