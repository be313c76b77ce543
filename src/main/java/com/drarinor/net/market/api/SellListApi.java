/*
 * Declares the sell-list search; SellListRequest posts the parameters to getSalesSearchForPath.
 */
package com.drarinor.net.market.api;

import java.util.Map;

/**
 * 出售列表
 */
public interface SellListApi {
    void requestSellList(Map<String, String> params);
}
