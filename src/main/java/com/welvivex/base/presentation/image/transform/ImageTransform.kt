/*
 * The Glide Transformation type that this package's transforms share.
 */
package com.welvivex.base.presentation.image.transform

import com.bumptech.glide.load.Transformation

interface ImageTransform<T> : Transformation<T>
