/*
 * Decides where the contact button leads. Users without an active subscription get the feedback
 * dialog. Subscribers get the support chat or the dialog, depending on the FEEDBACK toggle. Both
 * lookups are observed on the main thread and registered with unsubscribeOnDestroy, and failures
 * are only logged. The router set by init opens the dialog, and the attached view opens the chat.
 */
package com.welvivex.settings.ui.gym

import com.welvivex.base.common.rx.observeOnMainThread
import com.welvivex.base.presentation.base.BasePresenter
import com.welvivex.feedback.ui.screen.feedback.FeedbackDialog
import com.welvivex.feedback.ui.screen.feedback.model.FeedbackInitialParams
import com.welvivex.feedback.ui.screen.feedback.model.FeedbackSourceScreen
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.subscription.api.SubscriptionsInfoUseCase
import com.welvivex.toggle.api.ToggleGetUseCase
import com.welvivex.toggle.api.model.ToggleName
import com.welvivex.toggle.api.model.ToggleValue
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import timber.log.Timber

class TrainingSettingsExcludeExercisesPresenter @Inject constructor(
    private val subscriptionsInfoUseCase: SubscriptionsInfoUseCase,
    private val toggleGetUseCase: ToggleGetUseCase
) : BasePresenter<TrainingSettingsExcludeExercisesView>() {

    /**
     * Null until init is called; until then openFeedbackDialog silently does nothing.
     */
    private var router: Router? = null

    fun init(router: Router) {
        this.router = router
    }

    fun onContactUsClick() {
        subscriptionsInfoUseCase.hasActiveSubscription()
            .observeOnMainThread()
            .subscribe({ model ->
                val (hasActiveSubscription) = model

                // The toggle is only queried for subscribers: for example, an active subscription
                // with toggle CHAT opens the chat, while any other toggle value opens the dialog.
                if (hasActiveSubscription) {
                    // блок кода содержит логику для фредчата
                    with(toggleGetUseCase) {
                        getToggleValue(ToggleName.FEEDBACK)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ toggle ->
                                if (toggle == ToggleValue.CHAT) {
                                    // If the view was detached before the toggle arrived, nothing
                                    // opens.
                                    view?.openFreshChat()
                                } else {
                                    openFeedbackDialog()
                                }
                            }, {
                                Timber.e(it)
                            })
                            .unsubscribeOnDestroy()
                    }
                } else {
                    openFeedbackDialog()
                }
            }, {
                Timber.e(it)
            })
            .unsubscribeOnDestroy()
    }

    internal fun openFeedbackDialog() {
        router?.openDialog(
            FeedbackDialog,
            FeedbackInitialParams(FeedbackSourceScreen.SETTINGS)
        )
    }
}
