package com.welvivex.alternatives.ui.screen.mydish

import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView
import javax.inject.Inject

/**
 * Adds nothing to BaseView. The screen's content lives in MyDishFragment.
 */
@PerPresentation
class UserDishActivityView @Inject constructor() : BaseView<UserDishActivityPresenter>()
