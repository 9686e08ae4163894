/*
 * Translates between the equipment service and the domain model. A read turns each server response
 * into an InventoryModel. A save sends only each item's id and checked flag, wrapped in one
 * ExcludeInventoryBody.
 */
package com.welvivex.excludeinventory.bl

import com.welvivex.base.common.rx.subscribeOnIo
import com.welvivex.excludeinventory.api.model.InventoryModel
import com.welvivex.excludeinventory.bl.api.ExcludeInventoryService
import com.welvivex.excludeinventory.bl.model.ExcludeInventoryBody
import com.welvivex.excludeinventory.bl.model.ExcludeInventoryRequest
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/**
 * Reads and saves the equipment on the server; nothing is cached.
 */
class ExcludeInventoryRepositoryImpl @Inject constructor(
    private val service: ExcludeInventoryService
) : ExcludeInventoryRepository {

    /**
     * Fields are passed by position, so they must stay in the order id, image, name, color,
     * checked to match InventoryModel.
     */
    override fun getInventory(): Single<List<InventoryModel>> =
        service.getInventory().subscribeOnIo().map { inventory ->
            inventory.map { InventoryModel(it.id, it.image, it.name, it.color, it.checked) }
        }

    override fun updateInventory(items: List<InventoryModel>): Completable =
        service.updateInventory(
            ExcludeInventoryBody(items.map { ExcludeInventoryRequest(id = it.id, checked = it.checked) })
        ).subscribeOnIo()
}
