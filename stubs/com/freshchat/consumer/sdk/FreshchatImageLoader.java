/*
 * Stand-in for the Freshchat support chat SDK's image loader hook (not served here): the app hands
 * the SDK a loader for the chat's pictures.
 */
package com.freshchat.consumer.sdk;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface FreshchatImageLoader {

    void loadInto(FreshchatImageLoaderRequest request, ImageView imageView, FreshchatCallback callback);

    void load(FreshchatImageLoaderRequest request, ImageView imageView);

    void fetch(FreshchatImageLoaderRequest request);

    Bitmap get(FreshchatImageLoaderRequest request);
}
