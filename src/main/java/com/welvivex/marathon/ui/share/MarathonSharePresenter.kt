/*
 * On attach the presenter hands its params straight to the view. A share tap asks marathonUiMapper
 * for an intent built from the sticker view and the params' image. The intent starts only if the
 * activity still exists and some app resolves it, so a closed screen makes the tap do nothing, and
 * errors are only logged.
 */
package com.welvivex.marathon.ui.share

import android.view.View
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.marathon.ui.MarathonUiMapper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.lang.ref.WeakReference
import javax.inject.Inject
import timber.log.Timber

@PerPresentation
class MarathonSharePresenter @Inject constructor(
    private val marathonUiMapper: MarathonUiMapper
) : BasePresenter<MarathonShareView, MarathonShareInitialParams>() {

    override fun onViewAttached() {
        super.onViewAttached()
        view.showStory(requireParams())
    }

    /**
     * Hands the sticker and the finish picture to Instagram's stories; without Instagram the tap
     * does nothing.
     */
    fun shareStoriesAction(stickerViewReference: WeakReference<View>) {
        marathonUiMapper.getSharingIntent(stickerViewReference, requireParams().image)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ intent ->
                val activity = activityWeakReference.get()
                // resolveActivity returns null when no installed app handles the intent, and in
                // that case nothing is started.
                if (activity != null && activity.packageManager.resolveActivity(intent, 0) != null) {
                    activity.startActivityForResult(intent, 0)
                }
            }, Timber::e)
            .unsubscribeOnDestroy()
    }

    fun closeAction() {
        // Goes back through the presenter's router with no result.
        router.goBack()
    }
}
