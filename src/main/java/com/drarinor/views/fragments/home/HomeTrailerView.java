/*
 * View contract that builds on LoadingView and receives the list of trailer info beans to show.
 */
package com.drarinor.views.fragments.home;

import com.drarinor.bean.TrailerInfoBean;
import com.drarinor.views.LoadingView;

import java.util.List;

public interface HomeTrailerView extends LoadingView {
    void showTrailerList(List<TrailerInfoBean> trailerInfoBeanList);
}
