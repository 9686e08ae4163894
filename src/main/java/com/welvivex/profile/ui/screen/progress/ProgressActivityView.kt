package com.welvivex.profile.ui.screen.progress

import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView
import javax.inject.Inject

/**
 * Adds nothing to BaseView beyond binding it to ProgressActivityPresenter.
 */
@PerPresentation
class ProgressActivityView @Inject constructor() : BaseView<ProgressActivityPresenter>()
