/*
 * Builds a Glide request that loads a drawable resource id as a Drawable, for ImageDrawer to
 * configure.
 */
package com.welvivex.base.presentation.image.drawer

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import com.bumptech.glide.RequestManager

class ResourceImageDrawer(requestManager: RequestManager, @DrawableRes resId: Int) :
    ImageDrawer<Drawable>(requestManager.load(resId))
