// Stand-in for the RongCloud IM SDK (io.rong.message): only what this app calls.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

/**
 * A location message. The plain views show the place description only, so only that is kept.
 */
public class LocationMessage extends MessageContent {
    private final String poi;

    private LocationMessage(String poi) {
        this.poi = poi;
    }

    /**
     * Drops coordinates and image, unlike the SDK.
     */
    public static LocationMessage obtain(double latitude, double longitude, String poi, Uri imgUri) {
        return new LocationMessage(poi);
    }

    public String getPoi() {
        return poi;
    }
}
