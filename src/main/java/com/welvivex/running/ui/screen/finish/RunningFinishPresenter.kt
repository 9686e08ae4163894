/*
 * Presenter for the run-finish screen. On attach it pushes the screen parameters to the view. On a
 * share tap it asks FinishMapper for the share Intent and launches it from the main thread. Close
 * navigates back through the router.
 */
package com.welvivex.running.ui.screen.finish

import android.view.View
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.marathon.api.analytics.RunningEventsUseCase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import timber.log.Timber
import java.lang.ref.WeakReference
import javax.inject.Inject

@PerPresentation
class RunningFinishPresenter @Inject constructor(
    private val finishMapper: FinishMapper,
    private val runningEventsUseCase: RunningEventsUseCase
) : BasePresenter<RunningFinishView, RunningFinishInitialParams>() {
    override fun onViewAttached() {
        super.onViewAttached()
        // requireParams is called here, so the screen needs parameters before the view attaches.
        view.showState(requireParams())
    }

    fun shareStoriesAction(
        stickerViewReference: WeakReference<View>
    ) {
        val disposable =
            finishMapper
                .getSharingIntent(stickerViewReference, requireParams().image)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ intent ->
                    val activity = activityWeakReference.get()
                    // The activity is read through a weak reference when the Intent arrives,
                    // because it may already be gone by then.
                    if (activity != null) {
                        // If no installed app resolves the Intent, the tap silently does nothing.
                        if (activity.packageManager.resolveActivity(
                                intent,
                                0
                            ) != null
                        ) {
                            // Errors from building the Intent are only logged at debug level.
                            activity.startActivityForResult(intent, 0)
                        }
                    }
                }, { throwable ->
                    Timber.d(throwable)
                })
        // Tied to the presenter's destroy so a pending capture or image load does not outlive the
        // screen.
        disposable.unsubscribeOnDestroy()
        // Tracking fires as soon as the tap is handled, whether or not sharing later succeeds.
        runningEventsUseCase.trackMarathonRunStoriesShare(
            requireParams().state.distanceInM,
            requireParams().state.timeInSec
        )
    }

    fun closeAction() {
        router.goBack()
    }
}
