/*
 * Sends the exclude-exercises analytics events through trackEvent, which is inherited from
 * BaseAnalyticsInteractor and backed by the injected AnalyticsRepository. Each use-case method
 * sends one fixed event name. The change-tab and save events also attach a parameter map built
 * from the tab and excluded key constants.
 */
package com.welvivex.excludeexercise.bl.analytics

import com.welvivex.analytics.common.bl.AnalyticsRepository
import com.welvivex.analytics.common.bl.BaseAnalyticsInteractor
import com.welvivex.excludeexercise.api.ExcludeExercisesEventUseCase
import javax.inject.Inject

class ExcludeExercisesEventInteractor @Inject constructor(analyticsRepository: AnalyticsRepository) :
    BaseAnalyticsInteractor(analyticsRepository), ExcludeExercisesEventUseCase {

    override fun trackTrainingsExcludeOpen() {
        trackEvent(TRAININGS_EXCLUDE_OPEN)
    }

    override fun trackTrainingsExcludeChangeTab(tab: String) {
        trackEvent(
            TRAININGS_EXCLUDE_CHANGE_TAB,
            mapOf(
                TAB to tab
            )
        )
    }

    /**
     * The excluded list goes into the map as a List rather than being joined into a string, so
     * trackEvent decides how it is serialized.
     */
    override fun trackTrainingsExcludeSave(tab: String, excluded: List<String>) {
        trackEvent(
            TRAININGS_EXCLUDE_SAVE,
            mapOf(
                TAB to tab,
                EXCLUDED to excluded
            )
        )
    }

    companion object {
        private const val TRAININGS_EXCLUDE_OPEN = "trainings_exclude_open"
        private const val TRAININGS_EXCLUDE_CHANGE_TAB = "trainings_exclude_change_tab"
        private const val TRAININGS_EXCLUDE_SAVE = "trainings_exclude_save"
        private const val TAB = "tab"
        private const val EXCLUDED = "excluded"
    }
}
