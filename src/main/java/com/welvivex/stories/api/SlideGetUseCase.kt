/*
 * Exposes slides as an RxJava Observable of StorySlideModel, which may emit many times.
 */
package com.welvivex.stories.api

import com.welvivex.stories.api.model.StorySlideModel
import io.reactivex.rxjava3.core.Observable

interface SlideGetUseCase {
    fun observeSlide(): Observable<StorySlideModel>
}
