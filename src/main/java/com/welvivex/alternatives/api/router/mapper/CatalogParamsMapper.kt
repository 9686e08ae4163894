package com.welvivex.alternatives.api.router.mapper

import com.welvivex.alternatives.api.model.MealModel
import com.welvivex.alternatives.api.router.CatalogInitialParams
import javax.inject.Inject

class CatalogParamsMapper @Inject constructor() {

    /**
     * The catalog opens for one meal of the day given by timestamp; source says where it was
     * opened from (see CatalogInitialParams).
     */
    fun getCatalogParams(meal: MealModel, timestamp: Long, source: String) = CatalogInitialParams(
        id = meal.id,
        meal = meal.title,
        eaten = meal.eaten,
        total = meal.total,
        timestamp = timestamp,
        source = source
    )
}
