/*
 * Turns marathon form actions into analytics events. Opening and closing send only the marathon
 * title. Saving sends the title plus one title/value property pair per saved field. Every call
 * goes through trackEvent inherited from BaseAnalyticsInteractor, the names and keys live in the
 * companion object, and the methods share no state, so they can be called in any order.
 */
package com.welvivex.marathon.bl.analytics

import com.welvivex.analytics.common.bl.AnalyticsRepository
import com.welvivex.analytics.common.bl.BaseAnalyticsInteractor
import com.welvivex.marathon.api.analytics.FormEventsUseCase
import com.welvivex.marathon.api.analytics.event.FormSavedValue
import java.util.Locale
import javax.inject.Inject

class FormEventsInteractor @Inject constructor(
    analyticsRepository: AnalyticsRepository
) : BaseAnalyticsInteractor(analyticsRepository), FormEventsUseCase {

    override fun trackMarathonFormOpen(marathonTitle: String) {
        trackEvent(FORM_OPEN, mapOf(MARATHON_TITLE to marathonTitle))
    }

    override fun trackMarathonFormClosed(marathonTitle: String) {
        trackEvent(FORM_CLOSED, mapOf(MARATHON_TITLE to marathonTitle))
    }

    override fun trackMarathonSaveResults(
        marathonTitle: String,
        values: List<FormSavedValue>,
        isEdit: Boolean
    ) {
        // isEdit picks marathon_form_edited over marathon_form_saved. The numbered map is copied
        // into a mutable one so marathon_title can be added after the field pairs, and an empty
        // values list leaves marathon_title as the only property.
        trackEvent(if (isEdit) FORM_EDITED else FORM_SAVED,
            getFormValuesAsProperty(values).toMutableMap().apply {
                this[MARATHON_TITLE] = marathonTitle
            }
        )
    }

    // Property names are numbered from 1: title_1, value_1, title_2, ...
    private fun getFormValuesAsProperty(values: List<FormSavedValue>): Map<String, String> {
        // Each field yields two entries that are flattened into one map; for [Weight=70,
        // Height=180] this gives title_1=Weight, value_1=70, title_2=Height, value_2=180.
        // Locale.US keeps the index digits ASCII whatever the device locale is.
        return values.mapIndexed { index, formSavedValue ->
            mapOf(
                String.format(Locale.US, TITLE_PROPERTY_FORMAT, index + 1) to formSavedValue.title,
                String.format(Locale.US, VALUE_PROPERTY_FORMAT, index + 1) to formSavedValue.value
            )
        }.flatMap { map -> map.toList() }.toMap()
    }

    companion object {
        private const val MARATHON_TITLE = "marathon_title"

        private const val FORM_OPEN = "marathon_form_open"
        private const val FORM_CLOSED = "marathon_form_closed"
        private const val FORM_SAVED = "marathon_form_saved"
        private const val FORM_EDITED = "marathon_form_edited"

        private const val VALUE_PROPERTY_FORMAT = "value_%d"
        private const val TITLE_PROPERTY_FORMAT = "title_%d"
    }
}
