/*
 * Presenter for a screen that shows one fasting scheme, passed in as initial params, and lets the
 * user make it the active scheme. On first attach it fetches the active scheme only to send an
 * analytics event. On each view attach it pushes progress, title, description and the
 * recommendation list to the view, and allows switching schemes only while no fasting is running.
 * On submit it builds a scheme model from the params, saves it, then closes the activity with a
 * success result.
 */
package com.welvivex.fasting.ui.screen.details

import com.welvivex.base.common.rx.observeOnMainThread
import com.welvivex.base.common.rx.subscribeOnIo
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.fasting.api.analytics.FastingEventsUseCase
import com.welvivex.fasting.api.fasting.ActiveFastingGetUseCase
import com.welvivex.fasting.api.model.SchemeModel
import com.welvivex.fasting.api.model.SchemeRecommendationModel
import com.welvivex.fasting.api.router.DetailsInitialParams
import com.welvivex.fasting.api.scheme.SchemeGetUseCase
import com.welvivex.fasting.api.scheme.SchemeSetUseCase
import com.welvivex.fasting.ui.mapper.DetailsUiMapper
import com.welvivex.fasting.ui.screen.details.item.RecommendationTitleAdapterModel
import com.welvivex.fasting.ui.screen.details.item.SchemeRecommendationAdapterModel
import com.welvivex.navigation.presentation.BackTransaction
import com.welvivex.navigation.presentation.ResultCode
import com.welvivex.navigation.presentation.router.Router
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

@PerPresentation
class SchemeDetailsPresenter @Inject constructor(
    private val activeFastingGetUseCase: ActiveFastingGetUseCase,
    private val detailsUiMapper: DetailsUiMapper,
    private val schemeSetUseCase: SchemeSetUseCase,
    private val schemeGetUseCase: SchemeGetUseCase,
    private val fastingEventsUseCase: FastingEventsUseCase,
) : BasePresenter<SchemeDetailsView, DetailsInitialParams>() {

    override fun onFirstViewAttached() {
        super.onFirstViewAttached()
        schemeGetUseCase.getActiveScheme()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The active scheme's name is sent as selectedRhythm and the displayed params'
                    // name as currentRhythm.
                    fastingEventsUseCase.trackFasting2RhythmsDetailsOpen(
                        selectedRhythm = it.analyticsName,
                        currentRhythm = requireParams().analyticsName,
                    )
                },
                Timber::e,
            )
            .unsubscribeOnDestroy()
    }

    fun onActionBackClicked() {
        router.goBack()
    }

    /**
     * The active scheme fetched here only feeds analytics, and the saved model comes from the
     * params. If the lookup fails, the error is logged and onErrorComplete leaves the chain empty.
     * toSingle then signals NoSuchElementException, so nothing is saved and the final error
     * handler logs that.
     */
    fun onSubmitSchemeClicked() {
        schemeGetUseCase.getActiveScheme()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                fastingEventsUseCase.trackFasting2RhythmsSelected(
                    selectedRhythm = it.analyticsName,
                    currentRhythm = requireParams().analyticsName,
                )
            }
            .doOnError(Timber::e)
            .onErrorComplete()
            .flatMapSingle {
                // fromCallable reads the params at subscription time, not when the chain is built.
                Single.fromCallable {
                    SchemeModel(
                        title = requireParams().title,
                        analyticsName = requireParams().analyticsName,
                        description = requireParams().description,
                        fastingMinutes = requireParams().fastingMinutes,
                        color = requireParams().color,
                        recommendations = requireParams().recommendations.map {
                            SchemeRecommendationModel(text = it.text, emoji = it.emoji)
                        },
                        isCustom = false,
                    )
                }
            }.toSingle()
            .subscribeOnIo()
            .flatMapCompletable {
                // The screen closes only after updateScheme completes. A failed save reaches
                // Timber::e and the screen stays open.
                schemeSetUseCase.updateScheme(it)
            }
            .observeOnMainThread()
            .subscribe(
                {
                    // Closing the whole activity with SUCCESS lets the caller react to the changed
                    // scheme.
                    router.goBack(
                        backTransaction = BackTransaction.ACTIVITY,
                        resultCode = ResultCode.SUCCESS
                    )
                },
                Timber::e
            ).unsubscribeOnDestroy()
    }

    /**
     * Runs on every attach, not just the first, so a reattached view is filled again and the
     * active-fasting check is repeated.
     */
    override fun onViewAttached() {
        submitDetails()
        checkHasActiveFasting()
    }

    private fun submitDetails() {
        view.setSchemeProgress(
            multiplier = requireParams().progressMultiplier,
            color = requireParams().color,
            valueText = TimeUnit.MINUTES.toHours(requireParams().fastingMinutes).toString()
        )

        view.setSchemeTitle(
            title = requireParams().title
        )

        view.setSchemeDescription(
            description = requireParams().description
        )

        // The title header always comes first, then one row per mapped recommendation. Empty
        // recommendations leave only the header.
        view.submitItems(
            items = buildList {
                add(
                    RecommendationTitleAdapterModel()
                )
                addAll(
                    detailsUiMapper.getRecommendationUiModels(requireParams().recommendations)
                        .map {
                            SchemeRecommendationAdapterModel(recommendation = it)
                        }
                )
            }
        )
    }

    private fun checkHasActiveFasting() {
        activeFastingGetUseCase.hasActiveFasting()
            .observeOnMainThread()
            .subscribe(
                ::submitFastingExchange,
                Timber::e,
            ).unsubscribeOnDestroy()
    }

    private fun submitFastingExchange(hasActiveFasting: Boolean) {
        // Switching schemes is disabled while a fasting is active and enabled when none is.
        view.setEnableExchangeFasting(!hasActiveFasting)
    }
}
