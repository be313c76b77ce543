/*
 * Publish call taking parameters only, with no URL or file list.
 */
package com.drarinor.net.market.api;

import java.util.Map;

public interface PublishApi {
    void publish(Map<String, String> params);
}
