/*
 * Chooses the first fasting screen once the view attaches. It asks whether a fasting is running,
 * then opens FastingProgressFragment if one is and FastingFragment if not, passing the activity's
 * initial params to either. A failed check falls back to FastingFragment. Back presses go through
 * the router to the activity level.
 */
package com.welvivex.fasting.ui.screen

import com.welvivex.base.common.rx.observeOnMainThread
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.fasting.api.fasting.ActiveFastingGetUseCase
import com.welvivex.fasting.ui.model.FastingInitialParams
import com.welvivex.fasting.ui.screen.fasting.FastingFragment
import com.welvivex.fasting.ui.screen.progress.FastingProgressFragment
import com.welvivex.navigation.presentation.BackTransaction
import timber.log.Timber
import javax.inject.Inject

@PerPresentation
class FastingActivityPresenter @Inject constructor(
    private val activeFastingGetUseCase: ActiveFastingGetUseCase
) : BasePresenter<FastingActivityView, FastingInitialParams>() {

    override fun onViewAttached() {
        activeFastingGetUseCase
            .hasActiveFasting()
            .observeOnMainThread()
            .subscribe({ hasActive ->
                val screen = if (hasActive) {
                    FastingProgressFragment
                } else {
                    FastingFragment
                }
                router.open(screen, requireParams())
            }, {
                router.open(FastingFragment, requireParams())
                Timber.e(it)
            })
    }

    /**
     * Returning true marks the press as consumed, so the router alone handles leaving.
     */
    override fun onBackPressed(): Boolean {
        router.goBack(BackTransaction.ACTIVITY_WITH_ON_BACK_DISPATCH)
        return true
    }
}
