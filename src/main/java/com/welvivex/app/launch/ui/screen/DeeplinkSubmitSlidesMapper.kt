/*
 * Submits a story's slides through the presenter's slide submit use case, then emits the same
 * story model once that submission completes.
 */
package com.welvivex.app.launch.ui.screen

import com.welvivex.stories.api.model.StoryModel
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource

private class DeeplinkSubmitSlidesMapper(
    private val presenter: LaunchActivityPresenter,
) : (StoryModel) -> SingleSource<out StoryModel> {
    override fun invoke(model: StoryModel): SingleSource<out StoryModel> {
        // The Single is subscribed only after submission completes; if submission fails, the error
        // is passed on and the model is never emitted.
        return presenter.slideSubmitUseCase.submitSlides(slides = model.slides)
            .andThen(Single.just(model))
    }
}
