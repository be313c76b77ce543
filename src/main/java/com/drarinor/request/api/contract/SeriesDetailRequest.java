/*
 * Contract with one call that requests car series detail from string parameters.
 */
package com.drarinor.request.api.contract;

import java.util.Map;

public interface SeriesDetailRequest {
    void requestCarSeriesDetail(Map<String, String> params);
}
