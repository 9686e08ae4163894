package com.welvivex.alternatives.bl

import com.welvivex.alternatives.bl.api.DishService
import com.welvivex.alternatives.bl.model.EatenRequest
import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.rx.subscribeOnIo
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject

@PerDomain
class EatenRepositoryImpl @Inject constructor(
    private val dishService: DishService,
    private val rationRepository: RationRepository,
) : EatenRepository {

    /**
     * A catalog dish and a recommended one are marked on different paths. The day is reloaded
     * after the server accepted the change, so the progress follows it.
     */
    override fun addToEaten(selectedDishId: String, fromCatalog: Boolean): Completable {
        val request = EatenRequest(eaten = true)
        val mark = if (fromCatalog) {
            dishService.addCatalogDishToEaten(selectedDishId, request)
        } else {
            dishService.addAlternativesDishToEaten(selectedDishId, request)
        }
        return mark.subscribeOnIo().andThen(rationRepository.getRation())
    }

    override fun removeFromEaten(selectedDishId: String): Completable =
        dishService.removeDishFromEaten(selectedDishId).subscribeOnIo().andThen(rationRepository.getRation())
}
