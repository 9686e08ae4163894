/*
 * Wraps a Glide RequestManager so callers pick an image source (URL, file, resource id or Uri) and
 * get back an ImageDrawer for it. The companion's with overloads obtain that manager from Glide
 * for a context, view, activity or fragment. clear cancels work through the same manager.
 */
package com.welvivex.base.presentation.image

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.Target
import com.welvivex.base.presentation.image.drawer.FileImageDrawer
import com.welvivex.base.presentation.image.drawer.ImageDrawer
import com.welvivex.base.presentation.image.drawer.ResourceImageDrawer
import com.welvivex.base.presentation.image.drawer.UriImageDrawer
import com.welvivex.base.presentation.image.drawer.UrlImageDrawer
import java.io.File

class ImageLoader(private val requestManager: RequestManager) {

    /**
     * Each load returns a new drawer bound to this loader's request manager; the overload is
     * chosen by the argument's static type.
     */
    fun load(url: String): ImageDrawer<Drawable> =
        UrlImageDrawer(requestManager, url)

    fun load(file: File): ImageDrawer<Drawable> =
        FileImageDrawer(requestManager, file)

    fun load(resId: Int): ImageDrawer<Drawable> =
        ResourceImageDrawer(requestManager, resId)

    fun load(uri: Uri): ImageDrawer<Drawable> =
        UriImageDrawer(requestManager, uri)

    companion object {

        // Glide ties the returned manager's requests to the lifecycle of the given owner, pausing
        // or cancelling them as it stops or is destroyed.
        fun with(lifecycleOwner: Context): ImageLoader = ImageLoader(Glide.with(lifecycleOwner))

        fun with(lifecycleOwner: ImageView): ImageLoader = ImageLoader(Glide.with(lifecycleOwner))

        fun with(lifecycleOwner: Activity): ImageLoader = ImageLoader(Glide.with(lifecycleOwner))

        fun with(lifecycleOwner: Fragment): ImageLoader = ImageLoader(Glide.with(lifecycleOwner))

        fun with(lifecycleOwner: FragmentActivity): ImageLoader = ImageLoader(Glide.with(lifecycleOwner))
    }

    /**
     * Cancels any pending load for the view and frees what Glide holds for it, for example before
     * a list row is reused.
     */
    fun clear(view: View) = requestManager.clear(view)

    fun clear(target: Target<Any>) = requestManager.clear(target)
}
