/*
 * Analytics for a marathon form: opening, closing, and saving results with the saved values and
 * whether it was an edit.
 */
package com.welvivex.marathon.api.analytics

import com.welvivex.marathon.api.analytics.event.FormSavedValue

interface FormEventsUseCase {
    fun trackMarathonFormOpen(marathonTitle: String)
    fun trackMarathonFormClosed(marathonTitle: String)
    fun trackMarathonSaveResults(marathonTitle: String, values: List<FormSavedValue>, isEdit: Boolean)
}
