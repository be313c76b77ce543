/*
 * Contract for requesting a brand list and a car series list, each from a map of string
 * parameters.
 */
package com.drarinor.request.api.contract;

import java.util.Map;

public interface BrandRequest {
    void requestBrandList(Map<String, String> params);

    void requestCarSeriesList(Map<String, String> params);
}
