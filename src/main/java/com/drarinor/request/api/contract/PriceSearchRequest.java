/*
 * Contract with one call that runs a price search from string parameters.
 */
package com.drarinor.request.api.contract;

import java.util.Map;

public interface PriceSearchRequest {
    void requestSearchPrice(Map<String, String> params);
}
