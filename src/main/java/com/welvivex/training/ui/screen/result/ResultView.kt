/*
 * The screen contract that ResultPresenter drives: title, subtitle, training title, fitness-test
 * flag, finish state, result list, story-share intent and score-control visibility.
 */
package com.welvivex.training.ui.screen.result

import android.content.Intent
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.MvpView
import com.welvivex.training.api.model.TrainingDetailsModel

interface ResultView : MvpView {

    fun setTitle(title: String)

    fun setIsFitnessTest(isFitnessTest: Boolean)

    fun setTrainingSubtitle(subtitle: String)

    fun setTrainingTitle(title: String)

    fun setFinishState(trainingDetailsModel: TrainingDetailsModel)

    fun submitItems(items: List<AdapterItemModel>)

    fun shareToStories(intent: Intent)

    /**
     * Hidden while finishing the workout is in progress and shown again only after it succeeds.
     */
    fun setScoreVisibility(isVisible: Boolean)
}
