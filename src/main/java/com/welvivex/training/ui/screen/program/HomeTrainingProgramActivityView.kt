/*
 * Marker view contract for the home training activity, adding no methods.
 */
package com.welvivex.training.ui.screen.program

import com.welvivex.base.presentation.base.MvpView

interface HomeTrainingProgramActivityView : MvpView
