/*
 * Builds a Glide request that loads the given File as a Drawable, for ImageDrawer to configure and
 * draw.
 */
package com.welvivex.base.presentation.image.drawer

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestManager
import java.io.File

class FileImageDrawer(requestManager: RequestManager, file: File) :
    ImageDrawer<Drawable>(requestManager.load(file))
