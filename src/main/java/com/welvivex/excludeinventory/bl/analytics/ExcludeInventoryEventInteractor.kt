/*
 * Records two analytics events for the equipment-exclusion screen through the inherited
 * trackEvent, each with a one-entry parameter map whose keys and event names come from the private
 * companion constants.
 */
package com.welvivex.excludeinventory.bl.analytics

import com.welvivex.analytics.common.bl.AnalyticsRepository
import com.welvivex.analytics.common.bl.BaseAnalyticsInteractor
import com.welvivex.excludeinventory.api.ExcludeInventoryEventUseCase
import javax.inject.Inject

class ExcludeInventoryEventInteractor
@Inject constructor(analyticsRepository: AnalyticsRepository) :
        BaseAnalyticsInteractor(analyticsRepository), ExcludeInventoryEventUseCase {

    override fun trackTrainingsEquipmentOpen(source: String) {
        trackEvent(TRAININGS_EQUIPMENT_OPEN, mapOf(SOURCE to source))
    }

    override fun trackTrainingsEquipmentSave(excluded: List<String>) {
        // The whole list of excluded ids goes in as a single map value under the excluded key, not
        // one event per id.
        trackEvent(TRAININGS_EQUIPMENT_SAVE, mapOf(EXCLUDED to excluded))
    }

    companion object {
        private const val SOURCE = "source"
        private const val EXCLUDED = "excluded"

        private const val TRAININGS_EQUIPMENT_OPEN = "trainings_equipment_open"
        private const val TRAININGS_EQUIPMENT_SAVE = "trainings_equipment_save"
    }
}
