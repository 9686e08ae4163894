/*
 * Wraps a Glide RequestBuilder in a fluent helper that gathers display options and then starts the
 * load. Each option method replaces the stored builder with the one Glide returns, so settings
 * build up in call order and must be applied before draw or fetch. draw hands the request to an
 * ImageView, optionally sending success and failure through a RequestListener. fetch submits the
 * request as a FutureTarget so it loads without a view. Subclasses only choose the source passed
 * to the constructor.
 */
package com.welvivex.base.presentation.image.drawer

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.welvivex.base.presentation.image.transform.ImageTransform
import timber.log.Timber

@Suppress("unused")
abstract class ImageDrawer<Type>(private var requestCreator: RequestBuilder<Type>) {
    fun setPlaceHolder(placeHolder: Drawable): ImageDrawer<Type> {
        requestCreator = requestCreator.placeholder(placeHolder)
        return this
    }

    /**
     * placeHolder here is a drawable resource id, shown until the load finishes.
     */
    fun setPlaceHolder(placeHolder: Int): ImageDrawer<Type> {
        requestCreator = requestCreator.placeholder(placeHolder)
        return this
    }

    @Deprecated(
        "use transfrom and draw as chain",
        ReplaceWith("transform(imageTransform).draw(imageView)")
    )
    /**
     * The transform is written into the stored builder first, so it also stays in place for any
     * later draw from this instance.
     */
    fun draw(imageView: ImageView, imageTransform: ImageTransform<Bitmap>) {
        requestCreator = requestCreator.transform(imageTransform)
        draw(imageView)
    }

    fun transform(imageTransform: ImageTransform<Bitmap>): ImageDrawer<Type> {
        requestCreator = requestCreator.transform(imageTransform)
        return this
    }

    fun fit(): ImageDrawer<Type> {
        requestCreator = requestCreator.fitCenter()
        return this
    }

    /**
     * Overrides the pixel size Glide would otherwise take from the ImageView's measured layout;
     * for example, resize(200, 100) requests a 200 by 100 result.
     */
    fun resize(width: Int, height: Int): ImageDrawer<Type> {
        requestCreator = requestCreator.override(width, height)
        return this
    }

    fun crop(): ImageDrawer<Type> {
        requestCreator = requestCreator.centerCrop()
        return this
    }

    fun inside(): ImageDrawer<Type> {
        requestCreator = requestCreator.centerInside()
        return this
    }

    fun priority(priority: Priority): ImageDrawer<Type> {
        requestCreator = requestCreator.priority(priority)
        return this
    }

    /**
     * Returning true from onSuccess or onFailed tells Glide the event was handled, so the
     * ImageView is not updated. The default false lets Glide set the image or error state itself.
     */
    fun draw(
        imageView: ImageView,
        onSuccess: (resource: Type) -> Boolean = { _ -> false },
        onFailed: (error: Exception?) -> Boolean = { _ -> false }
    ) {
        // The listener is added to the stored builder, so a second draw on the same instance keeps
        // the earlier listeners too.
        requestCreator = requestCreator.addListener(object : RequestListener<Type> {
            override fun onLoadFailed(
                error: GlideException?,
                model: Any?,
                target: Target<Type>,
                isFirstResource: Boolean
            ): Boolean = onFailed.invoke(error)

            override fun onResourceReady(
                resource: Type,
                model: Any,
                target: Target<Type>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean = onSuccess.invoke(resource)
        })
        // into starts the load and clears any earlier request on this ImageView.
        requestCreator.into(imageView)
    }

    fun draw(imageView: ImageView) {
        requestCreator.into(imageView)
    }

    /**
     * The request loads at its original size with no view attached. Calling get on the returned
     * future blocks until the resource or failure arrives, so it belongs off the main thread.
     */
    fun fetch(
        onSuccess: (resource: Type) -> Boolean = { false },
        onError: (e: Exception?) -> Boolean = { false }
    ): FutureTarget<Type> {
        val listener = object : RequestListener<Type> {
            override fun onResourceReady(
                resource: Type,
                model: Any,
                target: Target<Type>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean = onSuccess.invoke(resource)

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Type>,
                isFirstResource: Boolean
            ): Boolean {
                // Failures are logged here before the caller's handler runs, which draw does not
                // do.
                Timber.e(e)
                return onError.invoke(e)
            }
        }
        requestCreator = requestCreator.addListener(listener)
        return requestCreator.submit()
    }
}
