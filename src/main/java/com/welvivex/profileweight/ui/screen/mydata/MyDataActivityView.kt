/*
 * Holds no logic; it only binds BaseView to MyDataActivityPresenter in the per-presentation scope.
 */
package com.welvivex.profileweight.ui.screen.mydata

import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView
import javax.inject.Inject

@PerPresentation
class MyDataActivityView @Inject constructor() : BaseView<MyDataActivityPresenter>()
