/*
 * An empty view for the history activity, with all screen content in HistoryFragment.
 */
package com.welvivex.fasting.ui.screen.history

import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView
import javax.inject.Inject

@PerPresentation
class HistoryActivityView @Inject constructor() : BaseView<HistoryActivityPresenter>()
