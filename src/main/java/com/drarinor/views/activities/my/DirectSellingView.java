package com.drarinor.views.activities.my;

import com.drarinor.bean.DirectSellingBean;
import com.drarinor.views.LoadingView;

import java.util.List;

/**
 * 我的直销列表及详情
 */
public interface DirectSellingView extends LoadingView {

    /**
     * 展示直销列表
     */
    void showMyDirectSellingList(List<DirectSellingBean> sellingSummaries);

    /**
     * 展示直销详情
     */
    void showMyDirectSellingDetail(DirectSellingBean directSellingBean);
}
