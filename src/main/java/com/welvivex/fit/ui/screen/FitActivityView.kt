/*
 * Activity view with no behaviour beyond BaseView, bound to FitActivityPresenter.
 */
package com.welvivex.fit.ui.screen

import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView

import javax.inject.Inject

@PerPresentation
class FitActivityView @Inject constructor() : BaseView<FitActivityPresenter>()
