/*
 * Special-price list contract: request by brand, series and page index, then show one result bean.
 */
package com.drarinor.presenter.contract;

import com.drarinor.bean.SpecialCarBean;

public interface SpecialListView {

    /**
     * 请求特价车源列表
     */
    void requestSpecialList(String brandId, String seriesId, int pageIndex);

    /**
     * 显示特价车源列表
     */
    void showSpecialList(SpecialCarBean list);

}
