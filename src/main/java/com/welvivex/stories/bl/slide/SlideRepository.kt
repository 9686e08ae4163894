package com.welvivex.stories.bl.slide

import com.welvivex.stories.api.model.StorySlideModel

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * The slides of the story being shown and which of them is current.
 */
interface SlideRepository {
    fun observeSlide(): Observable<StorySlideModel>
    fun setNextSlide(): Single<Boolean>
    fun setPreviousSlide(): Single<Boolean>
    fun submitSlides(slides: List<StorySlideModel>): Completable
    fun clear()
}
