/*
 * Contract with one call that requests a trailer list from string parameters.
 */
package com.drarinor.request.home.contract;

import java.util.Map;

public interface TrailerRequest {
    void requestTrailerList(Map<String, String> params);
}
