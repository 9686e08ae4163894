/*
 * View for the dish activity with no members of its own; all behaviour comes from BaseView.
 */
package com.welvivex.alternatives.ui.screen.dish

import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView
import javax.inject.Inject

@PerPresentation
class DishActivityView @Inject constructor() : BaseView<DishActivityPresenter>()
