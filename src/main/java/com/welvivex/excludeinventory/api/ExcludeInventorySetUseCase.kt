package com.welvivex.excludeinventory.api

import com.welvivex.excludeinventory.api.model.InventoryModel
import io.reactivex.rxjava3.core.Completable

interface ExcludeInventorySetUseCase {

    /**
     * Saves whether the user has each piece of equipment given.
     */
    fun updateInventory(items: List<InventoryModel>): Completable
}
