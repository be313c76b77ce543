// Stand-in for the RongCloud IM SDK (io.rong.message): only what this app calls.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

/**
 * An image message. The client "uploads" the local image, so only that one is kept; the plain
 * views show no thumbnail.
 */
public class ImageMessage extends MessageContent {
    private final Uri localUri;

    private ImageMessage(Uri localUri) {
        this.localUri = localUri;
    }

    public static ImageMessage obtain(Uri thumbUri, Uri localUri) {
        // thumbUri is ignored here. The SDK's ImageMessage keeps it as its thumbnail.
        return new ImageMessage(localUri);
    }

    public Uri getLocalUri() {
        return localUri;
    }
}
