/*
 * Contract that requests one car series' detail by its id and receives it back as a single detail
 * bean.
 */
package com.drarinor.presenter.car;

import com.drarinor.bean.CarSeriesDetailBean;

public interface CarSeriesDetailView {
    /**
     * 车系信息
     */
    void requestCarSeriesDetail(String carSeriesId);

    /**
     * 返回车系信息
     */
    void showCarSeriesDetail(CarSeriesDetailBean carSeriesDetailBean);
}
