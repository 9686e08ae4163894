/*
 * Injectable view for the training-planning activity that adds nothing to the base view it
 * extends.
 */
package com.welvivex.trainingplan.ui

import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView
import javax.inject.Inject

@PerPresentation
class TrainingPlaningActivityView @Inject constructor() : BaseView<TrainingPlaningActivityPresenter>()
