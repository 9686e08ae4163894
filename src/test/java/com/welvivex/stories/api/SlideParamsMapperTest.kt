/*
 * Checks that SlideParamsMapper picks the screen params from whether a slide has a video. Without
 * one it gives photo params of the image and a flag. With one it gives video params that also
 * carry the video URL and a second flag; both flags are true here because the slide is paid and
 * autoreplays.
 */
package com.welvivex.stories.api

import com.welvivex.stories.api.model.StorySlideModel
import com.welvivex.stories.api.model.StorySlideTypeModel
import com.welvivex.stories.api.router.SlidePhotoInitialParams
import com.welvivex.stories.api.router.SlideVideoInitialParams
import com.welvivex.stories.api.router.mapper.SlideParamsMapper
import org.junit.Assert.assertEquals
import org.junit.Test

class SlideParamsMapperTest {

    /**
     * A paid, autoreplaying story slide with no video. The second case copies it and changes only
     * the video.
     */
    private val slide = StorySlideModel(
        id = "s1",
        position = 0,
        image = "https://cdn.example/s1.jpg",
        video = null,
        isPaid = true,
        deeplinkText = null,
        deeplink = null,
        product = null,
        slideType = StorySlideTypeModel.STORY,
        contentId = null,
        autoreplay = true,
    )

    @Test
    fun videoSlidesGetTheVideoScreenAndOthersThePhotoScreen() {
        val mapper = SlideParamsMapper()

        assertEquals(SlidePhotoInitialParams("https://cdn.example/s1.jpg", true), mapper.getSlideParams(slide))
        assertEquals(
            SlideVideoInitialParams("https://cdn.example/s1.jpg", "https://cdn.example/s1.mp4", true, true),
            mapper.getSlideParams(slide.copy(video = "https://cdn.example/s1.mp4")),
        )
    }
}
