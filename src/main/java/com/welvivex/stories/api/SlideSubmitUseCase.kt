/*
 * Takes a list of StorySlideModel and signals only completion or error through a Completable.
 */
package com.welvivex.stories.api

import com.welvivex.stories.api.model.StorySlideModel
import io.reactivex.rxjava3.core.Completable

interface SlideSubmitUseCase {
    fun submitSlides(slides: List<StorySlideModel>): Completable
}
