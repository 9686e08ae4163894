/*
 * Injectable view for the form activity; it adds nothing to BaseView beyond its presenter type.
 */
package com.welvivex.marathon.ui.form

import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView
import javax.inject.Inject

@PerPresentation
class FormActivityView @Inject constructor() : BaseView<FormActivityPresenter>()
