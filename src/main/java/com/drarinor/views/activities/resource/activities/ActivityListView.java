/*
 * View contract for the activity list screen: besides LoadingView callbacks, it receives the
 * loaded list of CommodityBean items.
 */
package com.drarinor.views.activities.resource.activities;

import com.drarinor.bean.CommodityBean;
import com.drarinor.views.LoadingView;

import java.util.List;

public interface ActivityListView extends LoadingView {

    void showActivityListResult(List<CommodityBean> data);
}
