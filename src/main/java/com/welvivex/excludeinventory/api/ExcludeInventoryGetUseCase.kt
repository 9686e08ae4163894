package com.welvivex.excludeinventory.api

import com.welvivex.excludeinventory.api.model.InventoryModel
import io.reactivex.rxjava3.core.Single

/**
 * Reads the training equipment, each piece marked with whether the user has it.
 */
interface ExcludeInventoryGetUseCase {

    fun getInventory(): Single<List<InventoryModel>>
}
