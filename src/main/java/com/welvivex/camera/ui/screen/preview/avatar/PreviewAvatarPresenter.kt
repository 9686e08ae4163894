/*
 * Uploads the photo file as the profile photo when the user taps Save, and tracks a start event
 * and a finish event. Results are observed on the main thread. Progress is shown on subscribe and
 * hidden on terminate. View calls use view?, so they are skipped when no view is attached.
 */
package com.welvivex.camera.ui.screen.preview.avatar

import com.welvivex.base.presentation.base.BasePresenter
import com.welvivex.profile.api.ProfileUseCase
import com.welvivex.profile.api.analytics.ProfileEventUseCase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.io.File
import javax.inject.Inject
import timber.log.Timber

/**
 * Uploads the previewed photo as the user's avatar.
 */
class PreviewAvatarPresenter @Inject constructor(
    private val profileUseCase: ProfileUseCase,
    private val profileEventUseCase: ProfileEventUseCase
) : BasePresenter<PreviewAvatarView>() {

    fun onSaveClick(filePath: String) {
        // Tracked before the upload, so a failed upload still counts as a start.
        profileEventUseCase.trackAvatarPublishStart()
        profileUseCase.uploadProfilePhoto(File(filePath))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showSaveProgress(true) }
            .doOnTerminate { view?.showSaveProgress(false) }
            .subscribe({
                // doOnTerminate has already hidden the progress by now, because it runs before the
                // success callback.
                profileEventUseCase.trackAvatarPublishFinish()
                view?.onAvatarSaved()
            }, {
                // No finish event here, only the log and the toast.
                Timber.e(it)
                view?.showSaveError()
            }).unsubscribeOnDestroy()
    }
}
