package com.welvivex.stories.api.router.mapper

import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.stories.api.model.StorySlideModel
import com.welvivex.stories.api.router.SlidePhotoInitialParams
import com.welvivex.stories.api.router.SlideVideoInitialParams
import javax.inject.Inject

/**
 * Picks the screen params for a story slide.
 */
class SlideParamsMapper @Inject constructor() {

    /**
     * A slide with a video gets the video screen, its image serving as the preview; any other
     * slide shows its image.
     */
    fun getSlideParams(slide: StorySlideModel): InitialParams {
        val video = slide.video
            ?: return SlidePhotoInitialParams(photoUrl = slide.image, isPaid = slide.isPaid)
        return SlideVideoInitialParams(
            previewImageUrl = slide.image,
            videoUrl = video,
            isPaid = slide.isPaid,
            autoreplay = slide.autoreplay
        )
    }
}
