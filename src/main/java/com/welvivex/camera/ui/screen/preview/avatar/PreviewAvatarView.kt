package com.welvivex.camera.ui.screen.preview.avatar

import com.welvivex.base.presentation.base.MvpView

interface PreviewAvatarView : MvpView {
    fun showSaveProgress(show: Boolean)

    /**
     * The photo is the user's avatar now.
     */
    fun onAvatarSaved()

    fun showSaveError()
}
