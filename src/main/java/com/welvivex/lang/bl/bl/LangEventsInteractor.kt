/*
 * Turns a language choice into an analytics event through BaseAnalyticsInteractor's trackEvent,
 * using the AnalyticsRepository passed up to the base class.
 */
package com.welvivex.lang.bl.bl

import com.welvivex.analytics.common.bl.AnalyticsRepository
import com.welvivex.analytics.common.bl.BaseAnalyticsInteractor
import com.welvivex.base.api.Language
import com.welvivex.lang.api.LangEventsUseCase
import javax.inject.Inject

class LangEventsInteractor @Inject constructor(analyticsRepository: AnalyticsRepository) :
    BaseAnalyticsInteractor(analyticsRepository), LangEventsUseCase {

    override fun trackLanguage(lang: Language) {
        // The event carries a single parameter, the language's code under the lang key.
        trackEvent(CHANGE_LANGUAGE, mapOf(LANG to lang.code))
    }

    companion object {
        private const val CHANGE_LANGUAGE = "change_language"
        private const val LANG = "lang"
    }
}
