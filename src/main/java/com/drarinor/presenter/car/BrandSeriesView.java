/*
 * Contract for a two-step lookup: brands are requested by an initial, car series by a brand id,
 * and each list comes back through its matching show method.
 */
package com.drarinor.presenter.car;

import com.drarinor.bean.BrandBean;
import com.drarinor.bean.CarSeriesBean2;

import java.util.List;

public interface BrandSeriesView {
    /**
     * 请求品牌列表
     */
    void requestBrandList(String initial);

    /**
     * 请求车系列表
     */
    void requestCarSeriesList(String brandId);

    /**
     * 返回品牌列表数据
     */
    void showBrandList(List<BrandBean> brandList);

    /**
     * 返回车系列表数据
     */
    void showCarSeriesList(List<CarSeriesBean2> carSeriesList);
}
