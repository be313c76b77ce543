/*
 * Contract for requesting a photo list for a given model type plus string parameters.
 */
package com.drarinor.request.api.contract;

import java.util.Map;

public interface PhotoRequest {
    void requestPhotoList(String model_type, Map<String, String> params);
}
