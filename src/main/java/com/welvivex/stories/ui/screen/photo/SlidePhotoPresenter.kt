/*
 * Decides whether a slide photo may be shown in full once the view is attached. It asks the
 * subscription use case for the user's status, moves the result to the main thread, then passes
 * the photo URL and a hide flag to the view. Errors are only logged, so the photo is not submitted
 * in that case.
 */
package com.welvivex.stories.ui.screen.photo

import com.welvivex.base.common.rx.observeOnMainThread
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.stories.api.router.SlidePhotoInitialParams
import com.welvivex.subscription.api.SubscriptionsInfoUseCase
import javax.inject.Inject
import timber.log.Timber

@PerPresentation
class SlidePhotoPresenter @Inject constructor(
    private val subscriptionsInfoUseCase: SubscriptionsInfoUseCase
) : BasePresenter<SlidePhotoView, SlidePhotoInitialParams>() {

    override fun onViewAttached() {
        showSlideImage()
    }

    private fun showSlideImage() {
        val disposable = subscriptionsInfoUseCase.hasActiveSubscription()
            .observeOnMainThread()
            .subscribe({ (hasSubscription) ->
                // Paid slides stay hidden for users without an active subscription
                val hideImage = !hasSubscription && requireParams().isPaid
                view.submitSlidePhoto(requireParams().photoUrl, hideImage)
            }, { error -> Timber.e(error) })

        // The disposable is registered with the presenter's unsubscribeOnDestroy.
        disposable.unsubscribeOnDestroy()
    }
}
