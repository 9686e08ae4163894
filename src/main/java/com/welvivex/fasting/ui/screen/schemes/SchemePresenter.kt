/*
 * Loads the fasting schemes, turns each one into a clickable list item and hands them to
 * SchemeView with one custom-scheme entry appended. The active scheme is fetched only in
 * onFirstViewAttached and is used only to send an analytics event when the rhythms screen opens,
 * while the list is requested in onViewAttached. Both subscriptions are disposed when the
 * presenter is destroyed, and errors from either are only logged.
 */
package com.welvivex.fasting.ui.screen.schemes

import com.welvivex.base.common.rx.observeOnMainThread
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.fasting.api.analytics.FastingEventsUseCase
import com.welvivex.fasting.api.model.SchemeModel
import com.welvivex.fasting.api.router.mapper.DetailsParamsMapper
import com.welvivex.fasting.api.scheme.SchemeGetUseCase
import com.welvivex.fasting.ui.mapper.SchemeUiMapper
import com.welvivex.fasting.ui.screen.details.SchemeCustomDetailsFragment
import com.welvivex.fasting.ui.screen.details.SchemeDetailsFragment
import com.welvivex.fasting.ui.screen.schemes.item.SchemeAdapterModel
import com.welvivex.navigation.presentation.InitialParams
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import timber.log.Timber

@PerPresentation
class SchemePresenter @Inject constructor(
    private val schemeGetUseCase: SchemeGetUseCase,
    private val schemeUiMapper: SchemeUiMapper,
    private val detailsParamsMapper: DetailsParamsMapper,
    private val fastingEventsUseCase: FastingEventsUseCase,
) : BasePresenter<SchemeView, InitialParams>() {

    override fun onFirstViewAttached() {
        super.onFirstViewAttached()

        // The active scheme is used only for its analytics name, so a failure here is logged and
        // leaves the list untouched.
        val disposable = schemeGetUseCase.getActiveScheme()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { scheme -> fastingEventsUseCase.trackFasting2RhythmsOpen(scheme.analyticsName) },
                { throwable -> Timber.e(throwable) }
            )
        disposable.unsubscribeOnDestroy()
    }

    fun onActionBackClicked() {
        router.goBack()
    }

    override fun onViewAttached() {
        loadSchemes()
    }

    private fun loadSchemes() {

        val schemesDisposable = schemeGetUseCase.getSchemes()
            .observeOnMainThread()
            .subscribe(
                { schemes -> showSchemes(schemes) },
                { throwable -> Timber.e(throwable) }
            )

        schemesDisposable.unsubscribeOnDestroy()
    }

    /**
     * For example, three schemes from the use case give four items: the three mapped schemes in
     * their original order, then the custom entry.
     */
    internal fun showSchemes(schemes: List<SchemeModel>) {

        val schemeModels = schemes.map { model ->
            SchemeAdapterModel(schemeUiMapper.getSchemeUiModel(model)).apply {
                // Each lambda captures its own domain model, so a click opens details for exactly
                // that scheme, with the params built by detailsParamsMapper.
                schemeClickAction = { onDetailsClicked(model) }
            }
        }

        // The custom scheme entry always goes last
        val customSchemeModel = SchemeAdapterModel(schemeUiMapper.getCustomSchemeUiModel()).apply {
            schemeClickAction = { onCustomDetailsClicked() }
        }

        // An empty scheme list still produces one item, the custom entry.
        view.submitItems(schemeModels.plus(customSchemeModel))
    }

    private fun onDetailsClicked(scheme: SchemeModel) {
        router.open(SchemeDetailsFragment, detailsParamsMapper.getDetailsInitialParams(scheme))
    }

    private fun onCustomDetailsClicked() {
        // The custom details screen is opened without initial params, unlike the per-scheme
        // details screen.
        router.open(SchemeCustomDetailsFragment)
    }

    fun onFAQClicked() {
    }

    fun onSupportClicked() {
    }
}
