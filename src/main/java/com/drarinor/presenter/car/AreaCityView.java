/*
 * Contract pairing area and city requests with callbacks that hand the result lists back; cities
 * are requested per area id.
 */
package com.drarinor.presenter.car;

import com.drarinor.bean.CityBean;
import com.drarinor.bean.CityBean2;

import java.util.List;

public interface AreaCityView {

    /**
     * 获取地区List
     */
    void requestAreaList();

    /**
     * 获取城市List
     */
    void requestCityList(String areaId);

    /**
     * 返回地区List到View层
     */
    void showAreaList(List<CityBean> areaList);

    /**
     * 返回城市List到View层
     */
    void showCityList(List<CityBean2> cityList);
}
