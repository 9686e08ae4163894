/*
 * Presenter-to-screen contract for opening the support chat.
 */
package com.welvivex.settings.ui.gym

import com.welvivex.base.presentation.base.MvpView

interface TrainingSettingsExcludeExercisesView : MvpView {

    fun openFreshChat()
}
