/*
 * Publish call with a target URL; PublishRequest uploads the files when the list is non-empty.
 */
package com.drarinor.net.market.api;

import java.io.File;
import java.util.List;
import java.util.Map;

public interface ImagePublishApi {
    void publish(String url, Map<String, String> params, List<File> imageBitmap);
}
