/*
 * Starts an ImageDrawer from a Glide request that loads the given URL string as a Drawable.
 */
package com.welvivex.base.presentation.image.drawer

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestManager

class UrlImageDrawer(requestManager: RequestManager, urlPath: String) :
    ImageDrawer<Drawable>(requestManager.load(urlPath))
