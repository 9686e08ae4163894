/*
 * Starts an ImageDrawer from a Glide request that loads the given Uri as a Drawable.
 */
package com.welvivex.base.presentation.image.drawer

import android.graphics.drawable.Drawable
import android.net.Uri
import com.bumptech.glide.RequestManager

class UriImageDrawer(requestManager: RequestManager, uri: Uri) :
    ImageDrawer<Drawable>(requestManager.load(uri))
