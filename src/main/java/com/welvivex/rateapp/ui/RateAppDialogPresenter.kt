/*
 * Handles the rate prompt. When the view first attaches, it stamps the ask time and logs a show
 * event. Each button logs its own event, and Rate and Never also block future asks. init must run
 * before any click, since router is lateinit.
 */
package com.welvivex.rateapp.ui

import android.content.Intent
import android.net.Uri
import com.welvivex.analytics.common.api.AnalyticsUseCase
import com.welvivex.base.presentation.base.BasePresenter
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.rateapp.api.RateAppSettingsUseCase
import javax.inject.Inject

internal class RateAppDialogPresenter @Inject constructor(
    private val rateAppSettingsUseCase: RateAppSettingsUseCase,
    private val analyticsUseCase: AnalyticsUseCase,
) : BasePresenter<RateAppDialogView>() {
    companion object {
        private const val PREFIX_MARKET_INTENT_URI = "market://details?id="
        private const val PREFIX_VIEW_INTENT_URI = "http://play.google.com/store/apps/details?id="
        private const val RELEASE_APP_ID = "com.welvivex.app"
    }

    private lateinit var router: Router

    fun init(router: Router) {
        this.router = router
    }

    override fun onFirstViewAttached() {
        super.onFirstViewAttached()

        rateAppSettingsUseCase.setLastAskRateTimestamp()
        analyticsUseCase.trackReviewShowEvent()
    }

    fun handleRateButtonClick() {
        analyticsUseCase.trackReviewSuccessEvent()
        // Asks are blocked before navigation, so the prompt stays suppressed even if neither store
        // link opens.
        rateAppSettingsUseCase.blockAskRateForever()

        val uri = Uri.parse("$PREFIX_MARKET_INTENT_URI$RELEASE_APP_ID")
        // The flags open the store as a separate task that is not kept in history.
        val playMarketIntent = Intent(Intent.ACTION_VIEW, uri)
            .addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK
            )

        // If the market-scheme intent fails, the failed callback retries with the web details URL
        // for the same app id.
        router.openWithActivityContext(playMarketIntent, failed = {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("$PREFIX_VIEW_INTENT_URI$RELEASE_APP_ID")
            )

            router.openWithActivityContext(intent)
        })
    }

    fun handleNeverButtonClick() {
        analyticsUseCase.trackReviewNeverEvent()
        rateAppSettingsUseCase.blockAskRateForever()
    }

    fun handleLaterButtonClick() {
        // Later blocks nothing; only the timestamp recorded on show remains.
        analyticsUseCase.trackReviewLaterEvent()
    }
}
