/*
 * Finds the slide's player and preview image in the inflated layout on each call, loading the
 * preview through ImageLoader with an optional blur.
 */
package com.welvivex.stories.ui.screen.video

import android.widget.ImageView
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.image.transform.BlurTransform
import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.base.presentation.mvp.BaseView
import com.welvivex.base.presentation.utils.makeGone
import com.welvivex.stories.ui.R
import javax.inject.Inject

@PerPresentation
class SlideVideoView @Inject constructor() : BaseView<SlideVideoPresenter>() {

    /**
     * Looked up again on every call rather than cached, so it follows whatever view is currently
     * inflated.
     */
    fun playerView(): StyledPlayerView = requireView().findViewById(R.id.slideVideoPlayerView)

    /** The preview is blurred when the slide is locked, as a locked photo slide is. */
    fun showPreview(previewUrl: String, isHideContent: Boolean) {
        val preview: ImageView = requireView().findViewById(R.id.slideVideoPreviewImageView)
        val request = ImageLoader.with(preview).load(previewUrl)
        // The blur is added to the request before draw, so a locked slide never draws its sharp
        // image first.
        if (isHideContent) request.transform(BlurTransform(preview.context))
        request.draw(preview)
    }

    fun hidePreview() {
        // Nothing in this class makes the preview visible again; showPreview only reloads the
        // image and does not restore its visibility.
        requireView().findViewById<ImageView>(R.id.slideVideoPreviewImageView).makeGone()
    }
}
