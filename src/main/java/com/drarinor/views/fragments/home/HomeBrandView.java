/*
 * View contract for the home screen that builds on LoadingView, with one callback that takes brand
 * beans and one that takes car series beans.
 */
package com.drarinor.views.fragments.home;

import com.drarinor.bean.BrandBean;
import com.drarinor.bean.CarSeriesBean2;
import com.drarinor.views.LoadingView;

import java.util.List;

public interface HomeBrandView extends LoadingView {
    void showBrandList(List<BrandBean> brandList);

    void showCarSeriesList(List<CarSeriesBean2> carSeriesList);
}
