/*
 * Lets Freshchat load images through the app's ImageLoader. Both loadInto and load take the
 * request URI as a string and scale the image inside the view, fitted to its size. Only loadInto
 * reports the result back to Freshchat. fetch has an empty body and get always returns null.
 */
package com.welvivex.app.data

import android.graphics.Bitmap
import android.widget.ImageView

import com.freshchat.consumer.sdk.FreshchatCallback
import com.freshchat.consumer.sdk.FreshchatImageLoader
import com.freshchat.consumer.sdk.FreshchatImageLoaderRequest
import com.welvivex.base.presentation.image.ImageLoader

class PicassoFreshChatImageLoader : FreshchatImageLoader {

    override fun loadInto(
        imageLoaderRequest: FreshchatImageLoaderRequest,
        imageView: ImageView,
        callback: FreshchatCallback
    ) {
        ImageLoader.with(imageView).apply {
            load(imageLoaderRequest.uri.toString()).inside().fit().draw(
                imageView,
                {
                    // Tells Freshchat the image is ready once ImageLoader reports success for this
                    // view.
                    callback.onSuccess()
                    false
                },
                { exception ->
                    exception?.let { callback.onError(it) }
                    false
                }
            )
        }
    }

    override fun load(
        imageLoaderRequest: FreshchatImageLoaderRequest,
        imageView: ImageView
    ) {
        ImageLoader.with(imageView).apply {
            load(imageLoaderRequest.uri.toString()).inside().fit().draw(imageView)
        }
    }

    override fun fetch(imageLoaderRequest: FreshchatImageLoaderRequest) {}

    override fun get(imageLoaderRequest: FreshchatImageLoaderRequest): Bitmap? = null
}
