/*
 * Stand-in for the Freshchat support chat SDK's image request (not served here): the picture's
 * address.
 */
package com.freshchat.consumer.sdk;

import android.net.Uri;

public class FreshchatImageLoaderRequest {

    private final Uri uri;

    public FreshchatImageLoaderRequest(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
