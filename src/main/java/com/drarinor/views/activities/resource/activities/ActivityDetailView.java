/*
 * View contract for the activity detail screen: besides LoadingView callbacks, it receives the
 * loaded CommodityBean3.
 */
package com.drarinor.views.activities.resource.activities;

import com.drarinor.bean.CommodityBean3;
import com.drarinor.views.LoadingView;

public interface ActivityDetailView extends LoadingView {

    void showActivityDetail(CommodityBean3 data);
}
