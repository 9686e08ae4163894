/*
 * Inflates slide_share_layout into this frame and loads an image URL into its ImageView through
 * ImageLoader. On success it sets the drawable and then calls successAction. On failure it passes
 * the exception, which may be null, to failedAction.
 */
package com.welvivex.stories.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.stories.ui.R

internal class ShareView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Looked up on first use, after init has inflated the layout that must contain shareImageView.
     */
    private val shareImageView by unsafeLazy { findViewById<ImageView>(R.id.shareImageView) }

    init {
        inflate(context, R.layout.slide_share_layout, this)
    }

    fun setSlideImage(
        url: String,
        successAction: () -> Unit,
        failedAction: (Exception?) -> Unit,
    ) {
        ImageLoader.with(shareImageView)
            .load(url)
            .fetch(
                {
                    // The drawable is set here, before successAction runs, so callers see the
                    // image already in place.
                    shareImageView.setImageDrawable(it)
                    successAction()
                    true
                },
                {
                    failedAction(it)
                    true
                }
            )
    }

}
