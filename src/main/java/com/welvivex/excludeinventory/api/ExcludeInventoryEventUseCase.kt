package com.welvivex.excludeinventory.api

interface ExcludeInventoryEventUseCase {

    /**
     * source is the screen the equipment list was opened from.
     */
    fun trackTrainingsEquipmentOpen(source: String)

    /**
     * excluded holds the ids of the equipment the user does not have.
     */
    fun trackTrainingsEquipmentSave(excluded: List<String>)
}
