/*
 * View contract for the home screen that takes a HomeBean and a list of carousel image strings, on
 * top of LoadingView.
 */
package com.drarinor.views.fragments.home;

import com.drarinor.bean.HomeBean;
import com.drarinor.views.LoadingView;

import java.util.List;

public interface HomeBasicView extends LoadingView {
    void showBasic(HomeBean homeBean);
    void showCarouselFigure(List<String> images);
}
