/*
 * Contract for a view that receives a loaded buy list, on top of LoadingView's loading callbacks.
 */
package com.drarinor.views.fragments.resource;

import com.drarinor.bean.SearchCarDetailBean;
import com.drarinor.views.LoadingView;

import java.util.List;

public interface BuyListView extends LoadingView {
    void showBuyList(List<SearchCarDetailBean> list);
}
