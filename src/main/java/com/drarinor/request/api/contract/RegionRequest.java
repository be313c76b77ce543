/*
 * Contract for requesting a city list from parameters and an area list without any.
 */
package com.drarinor.request.api.contract;

import java.util.Map;

public interface RegionRequest {

    void requestCityList(Map<String, String> params);

    void requestAreaList();
}
