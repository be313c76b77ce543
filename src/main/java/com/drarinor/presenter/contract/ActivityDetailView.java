/*
 * Screen contract: request activity detail by series id, then show it, report an error, or finish.
 */
package com.drarinor.presenter.contract;

import com.drarinor.bean.CommodityBean3;

public interface ActivityDetailView {

    void requestActivityDetail(String seriesId);

    void showActivityDetailResult(CommodityBean3 activityDetailBean);

    void error();

    void finish();
}
