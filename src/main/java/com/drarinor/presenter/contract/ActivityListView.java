/*
 * Paged list contract: request a page by index, then show its beans, report an error, or finish.
 */
package com.drarinor.presenter.contract;

import com.drarinor.bean.CommodityBean;

import java.util.List;

public interface ActivityListView {

    void requestActivityList(int pageIndex);

    void showActivityListResult(List<CommodityBean> commodityBeans);

    void error();

    void finish();
}
