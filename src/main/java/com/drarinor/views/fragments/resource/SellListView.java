/*
 * Contract for a view that receives loaded sell offers, on top of LoadingView's loading callbacks.
 */
package com.drarinor.views.fragments.resource;

import com.drarinor.bean.SalesDetailBean;
import com.drarinor.views.LoadingView;

import java.util.List;

public interface SellListView extends LoadingView {
    void showList(List<SalesDetailBean> sellBeanList);
}
