package com.drarinor.views.activities.my;

import com.drarinor.bean.CommodityBean2;
import com.drarinor.views.LoadingView;

import java.util.List;

/**
 * 查看抢购详情
 */
public interface RobBuyListView extends LoadingView {

    /**
     * 展示抢购列表
     */
    void showRobBuyList(List<CommodityBean2> lists);
}
