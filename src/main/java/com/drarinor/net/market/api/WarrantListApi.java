/*
 * Declares a parameterless guarantee list request, sent by WarrantListRequest as a GET.
 */
package com.drarinor.net.market.api;

/**
 * 担保列表接口
 */
public interface WarrantListApi {
    void requestWarrantList();
}
