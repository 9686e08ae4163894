/*
 * Draws a story slide photo into the fragment's slideImageView, blurred when the presenter asks
 * for its content to be hidden. Both branches load the same URL through ImageLoader and differ
 * only in the added blur transform.
 */
package com.welvivex.stories.ui.screen.photo

import android.widget.ImageView
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.base.presentation.image.transform.BlurTransform
import com.welvivex.base.presentation.mvp.BaseView
import com.welvivex.stories.ui.R
import javax.inject.Inject

@PerPresentation
class SlidePhotoView @Inject constructor() : BaseView<SlidePhotoPresenter>() {

    fun submitSlidePhoto(photoUrl: String, isHideContent: Boolean) {
        val ivSlideImage: ImageView = requireView().findViewById(R.id.slideImageView)
        // The flag is true only for a paid slide shown to a user without an active subscription,
        // as computed in SlidePhotoPresenter.
        if (isHideContent) {
            ImageLoader
                .with(ivSlideImage)
                .load(photoUrl)
                .transform(BlurTransform(ivSlideImage.context))
                .draw(ivSlideImage)
        } else {
            ImageLoader
                .with(ivSlideImage)
                .load(photoUrl)
                .draw(ivSlideImage)
        }
    }
}
