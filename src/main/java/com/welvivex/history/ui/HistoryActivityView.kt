/*
 * Passive MVP view for HistoryActivity; its body adds nothing to BaseView.
 */
package com.welvivex.history.ui

import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView

import javax.inject.Inject

@PerPresentation
class HistoryActivityView @Inject constructor() : BaseView<HistoryActivityPresenter>()
