/*
 * Empty view bound to FastingActivityPresenter, scoped per presentation and built by injection.
 */
package com.welvivex.fasting.ui.screen

import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView
import javax.inject.Inject

@PerPresentation
class FastingActivityView @Inject constructor() : BaseView<FastingActivityPresenter>()
