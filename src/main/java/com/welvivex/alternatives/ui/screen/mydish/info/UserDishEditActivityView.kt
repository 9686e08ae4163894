/*
 * Empty view for the host activity, injected in the same presentation scope as its presenter.
 */
package com.welvivex.alternatives.ui.screen.mydish.info

import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView
import javax.inject.Inject

@PerPresentation
class UserDishEditActivityView @Inject constructor() : BaseView<UserDishEditActivityPresenter>()
