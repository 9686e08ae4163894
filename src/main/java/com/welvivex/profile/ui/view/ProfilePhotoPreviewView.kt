package com.welvivex.profile.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.welvivex.profile.ui.R

/**
 * One slot of the profile's photo progress card: the photo (or the placeholder figure) with the
 * "before"/"after" label or the add prompt over it. ProgressViewHolder fills both children.
 */
class ProfilePhotoPreviewView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    init {
        inflate(context, R.layout.view_profile_photo_preview, this)
    }
}
