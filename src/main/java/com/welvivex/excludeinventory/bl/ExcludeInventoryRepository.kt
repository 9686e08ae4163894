package com.welvivex.excludeinventory.bl

import com.welvivex.excludeinventory.api.model.InventoryModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Contract that ExcludeInventoryInteractor delegates to one for one. ExcludeInventoryRepositoryImpl
 * is bound to it in ExcludeInventoryDomainBinder.
 */
interface ExcludeInventoryRepository {

    fun getInventory(): Single<List<InventoryModel>>

    fun updateInventory(items: List<InventoryModel>): Completable
}
