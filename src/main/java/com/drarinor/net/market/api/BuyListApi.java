/*
 * Declares the buy-list fetch; BuyListRequest sends the parameters to searchCarListRevisePath.
 */
package com.drarinor.net.market.api;

import java.util.Map;

/**
 * 求购列表
 */
public interface BuyListApi {
    void requestBuyList(Map<String, String> params);
}
