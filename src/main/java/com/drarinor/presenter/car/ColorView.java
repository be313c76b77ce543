/*
 * Contract with separate request and show pairs for exterior and interior colors; neither request
 * takes a parameter, and each list returns through its own callback.
 */
package com.drarinor.presenter.car;

import com.drarinor.bean.ExteriorColorBean;
import com.drarinor.bean.InteriorColorBean;

import java.util.List;

public interface ColorView {
    /**
     * 请求外观颜色
     */
    void requestExteriorColorList();

    /**
     * 请求内饰颜色
     */
    void requestInteriorColorList();

    /**
     * 返回外观颜色数据
     */
    void showExteriorColorList(List<ExteriorColorBean> exteriorColorList);

    /**
     * 返回内饰颜色数据
     */
    void showInteriorColorList(List<InteriorColorBean> interiorColorList);
}
