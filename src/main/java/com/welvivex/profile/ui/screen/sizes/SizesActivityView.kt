/*
 * Empty view bound to SizesActivityPresenter, scoped per presentation and created through
 * injection.
 */
package com.welvivex.profile.ui.screen.sizes

import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView
import javax.inject.Inject

@PerPresentation
class SizesActivityView @Inject constructor() : BaseView<SizesActivityPresenter>()
