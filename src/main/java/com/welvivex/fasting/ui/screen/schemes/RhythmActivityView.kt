/*
 * The activity's view has no logic of its own, because all visible content comes from the hosted
 * fragment.
 */
package com.welvivex.fasting.ui.screen.schemes

import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView
import javax.inject.Inject

@PerPresentation
class RhythmActivityView @Inject constructor() : BaseView<RhythmActivityPresenter>()
