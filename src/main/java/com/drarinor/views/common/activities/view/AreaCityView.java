package com.drarinor.views.common.activities.view;

import com.drarinor.bean.CityBean;
import com.drarinor.bean.CityBean2;
import com.drarinor.views.LoadingView;

import java.util.List;

/**
 * View contract for the area and city pickers.
 */
public interface AreaCityView extends LoadingView {
    /**
     * Areas and cities arrive through separate calls, each with its own bean type.
     */
    void showAreaList(List<CityBean> areaList);
    void showCityList(List<CityBean2> cityList);
}
