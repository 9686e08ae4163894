/*
 * Calls a result screen must accept from its presenter: list rows and a background video uri.
 */
package com.welvivex.gym.ui.screen.result

import android.net.Uri

import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.MvpView

interface TrainingResultView : MvpView {
    fun submitItems(items: List<AdapterItemModel>)
    fun showBackgroundVideo(videoUri: Uri)
}
