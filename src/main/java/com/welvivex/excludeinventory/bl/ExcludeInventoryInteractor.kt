/*
 * Implements both the get and the set equipment use cases over one repository. The Single and
 * Completable it returns are the repository's own, so their threading and their errors come from
 * there.
 */
package com.welvivex.excludeinventory.bl

import com.welvivex.excludeinventory.api.ExcludeInventoryGetUseCase
import com.welvivex.excludeinventory.api.ExcludeInventorySetUseCase
import com.welvivex.excludeinventory.api.model.InventoryModel
import javax.inject.Inject

/**
 * Passes every call straight to ExcludeInventoryRepository.
 */
class ExcludeInventoryInteractor @Inject constructor(
    private val repository: ExcludeInventoryRepository
) : ExcludeInventoryGetUseCase, ExcludeInventorySetUseCase {

    override fun getInventory() = repository.getInventory()

    override fun updateInventory(items: List<InventoryModel>) = repository.updateInventory(items)
}
