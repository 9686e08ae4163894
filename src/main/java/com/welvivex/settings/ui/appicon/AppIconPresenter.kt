/*
 * Loads every launcher icon together with whether it is enabled and whether the user has an active
 * subscription, and shows them as rows in the view. It also switches the icon or opens the paywall
 * when a row is tapped. getIcons runs when the view attaches, and again after each icon change or
 * retry tap. It reports loading, content and error states through view.showState. Each row model
 * holds a reference to onIconClick, so the view holder can call back into the presenter.
 */
package com.welvivex.settings.ui.appicon

import com.welvivex.base.common.network.exception.NoInternetException
import com.welvivex.base.common.rx.observeOnMainThread
import com.welvivex.base.common.rx.subscribeOnIo
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.launchericon.LauncherIcon
import com.welvivex.base.presentation.launchericon.LauncherIconController
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.base.presentation.view.StateView
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.settings.presentation.R
import com.welvivex.subscription.api.SubscriptionsInfoUseCase
import com.welvivex.subscription.api.model.PaywallPlacementModel
import com.welvivex.subscription.api.model.SubscriptionModel
import com.welvivex.subscription.api.router.PayWallInitialParams
import com.welvivex.subscription.ui.screen.PayWallActivity
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

@PerPresentation
class AppIconPresenter @Inject constructor(
    private val launcherIconController: LauncherIconController,
    private val subscriptionsInfoUseCase: SubscriptionsInfoUseCase
) : BasePresenter<AppIconView, InitialParams>() {

    fun onActionBackClick() = router.goBack()

    override fun onViewAttached() {
        super.onViewAttached()

        getIcons()
    }

    fun getIcons() {
        // Both sources are combined into one result. If either fails, handleError shows a message
        // whose try-again button calls getIcons again.
        Single
            .zip(
                Single.fromCallable { LauncherIcon.values() },
                subscriptionsInfoUseCase.hasActiveSubscription(),
                {
                    // Builds one row model per icon, in enum order, and gives each row the same
                    // subscription flag.
                    t1: Array<LauncherIcon>, t2: SubscriptionModel ->
                    t1.map { AppIconAdapterModel(it, launcherIconController.isEnabled(it), t2.hasSubscription).apply {
                        onItemClick = ::onIconClick
                    } }
                }
            )
            .subscribeOnIo()
            .observeOnMainThread()
            .doOnSubscribe { view.showState(StateView.State.Loading) }
            .doOnSuccess { view.showState(StateView.State.Content) }
            .subscribe({ view.submitItems(it) }, { handleError(it) { getIcons() } })
            .unsubscribeOnDestroy()
    }

    private fun handleError(throwable: Throwable, callback: () -> Unit) {
        // The no-internet message is picked only when the NoInternetException arrives as the
        // throwable's cause. Any other error, including a NoInternetException thrown directly,
        // gets the generic message.
        val message = if (throwable.cause is NoInternetException)
            StateView.State.Message(
                message = R.string.error_no_internet_connection,
                emoji = R.string.satellite_icon,
                action = StateView.ButtonAction(R.string.try_again, callback)
            )
        else
            StateView.State.Message(
                message = R.string.error_smth_went_wrong,
                emoji = R.string.dont_know_women_icon,
                action = StateView.ButtonAction(R.string.try_again, callback)
            )

        view.showState(message)
    }

    fun onIconClick(iconModel: AppIconAdapterModel) {
        // A free icon is applied for anyone, and a premium icon only with a subscription. For
        // example, premium=true with hasSubscription=false opens the paywall instead.
        if (iconModel.hasSubscription || !iconModel.icon.premium) {
            launcherIconController.setIcon(iconModel.icon)
            // Reloads the list so the checked marks match the icon that was just set.
            getIcons()
        } else
            router.open(PayWallActivity, PayWallInitialParams(true, PaywallPlacementModel.PROFILE))
    }
}
