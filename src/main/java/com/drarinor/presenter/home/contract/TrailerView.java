/*
 * Contract for requesting trailers by page and city, returning a list of trailer info beans.
 */
package com.drarinor.presenter.home.contract;

import com.drarinor.bean.TrailerInfoBean;

import java.util.List;

public interface TrailerView {
    void requestTrailerList(int page, String city);

    void showTrailerList(List<TrailerInfoBean> trailerInfoBeanList);
}
