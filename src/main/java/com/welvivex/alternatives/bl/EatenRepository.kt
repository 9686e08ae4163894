package com.welvivex.alternatives.bl

import io.reactivex.rxjava3.core.Completable

/**
 * Marks a selected dish eaten or takes it off its meal, keyed by the selected dish id.
 */
interface EatenRepository {

    fun addToEaten(selectedDishId: String, fromCatalog: Boolean): Completable

    fun removeFromEaten(selectedDishId: String): Completable
}
