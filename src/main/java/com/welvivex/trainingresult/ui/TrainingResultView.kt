/*
 * Screen contract for training results: callers push the finished result model, toggle score and
 * share visibility, and hand over an intent for story sharing.
 */
package com.welvivex.trainingresult.ui

import android.content.Intent
import com.welvivex.base.presentation.base.MvpView
import com.welvivex.trainingresult.ui.model.ResultUiModel

interface TrainingResultView : MvpView {

    fun setFinishState(uiModel: ResultUiModel)

    fun setScoreVisibility(isVisible: Boolean)

    fun setShareVisibility(isVisible: Boolean)

    fun shareToStories(intent: Intent)
}
