/*
 * Declares the activity-detail fetch that ActivityDetailRequest implements.
 */
package com.drarinor.net.market.api;

import java.util.Map;

/**
 * 活动详情接口
 */
public interface ActivityDetailApi {
    void requestActivityDetail(Map<String, String> params);
}
