/*
 * Drives the custom scheme details screen. On attach it checks for a running fasting and disables
 * scheme exchange while one is active. The change action reads the active scheme's fasting
 * minutes, saves them as a custom scheme, and then reopens FastingActivity with fresh
 * FastingInitialParams and ClearTop. Both subscriptions are released when the presenter is
 * destroyed.
 */
package com.welvivex.fasting.ui.screen.details

import com.welvivex.base.common.rx.observeOnMainThread
import com.welvivex.base.common.rx.subscribeOnIo
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.fasting.api.fasting.ActiveFastingGetUseCase
import com.welvivex.fasting.api.scheme.SchemeGetUseCase
import com.welvivex.fasting.api.scheme.SchemeSetUseCase
import com.welvivex.fasting.ui.model.FastingInitialParams
import com.welvivex.fasting.ui.screen.FastingActivity
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.navigation.presentation.screen.ScreenAction
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import timber.log.Timber
import javax.inject.Inject

@PerPresentation
class SchemeCustomDetailsPresenter @Inject constructor(
    private val activeFastingGetUseCase: ActiveFastingGetUseCase,
    private val schemeSetUseCase: SchemeSetUseCase,
    private val schemeGetUseCase: SchemeGetUseCase
) : BasePresenter<SchemeCustomDetailsView, InitialParams>() {

    fun onActionBackClicked() {
        router.goBack()
    }

    override fun onViewAttached() {
        checkHasActiveFasting()
    }

    private fun checkHasActiveFasting() {
        activeFastingGetUseCase.hasActiveFasting()
                .observeOnMainThread()
                .subscribe({
                    submitFastingExchange(it)
                }, { Timber.e(it) })
        .unsubscribeOnDestroy()
    }

    /**
     * The flag is inverted, so a running fasting (true) disables exchange and false enables it.
     */
    private fun submitFastingExchange(hasActiveFasting: Boolean) {
        view.setEnableExchangeFasting(!hasActiveFasting)
    }

    fun onSchemeCustomDetailsChangeButton() {
        // If the lookup fails (logged, then turned into completion) or emits no scheme, toSingle
        // errors with no element. The update and navigation are then skipped, and only the final
        // handler logs the error.
        schemeGetUseCase.getActiveScheme()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { Timber.e(it) }
                .onErrorComplete()
                .map { it.fastingMinutes }
                .toSingle()
                .subscribeOnIo()
                .flatMapCompletable { activeFastingMinutes ->
                    schemeSetUseCase.updateToCustomScheme(activeFastingMinutes)
                }
                .observeOnMainThread()
                .subscribe({ router.open(FastingActivity, FastingInitialParams(), ScreenAction.ClearTop) }, { Timber.e(it) })
        .unsubscribeOnDestroy()
    }
}
