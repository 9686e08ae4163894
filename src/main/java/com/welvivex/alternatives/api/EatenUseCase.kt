/*
 * Marks a dish as eaten or not eaten; adding takes a catalog flag, removing takes a DishType, and
 * both take the dish title.
 */
package com.welvivex.alternatives.api

import com.welvivex.alternatives.api.model.DishType
import io.reactivex.rxjava3.core.Completable

interface EatenUseCase {
    fun addToEaten(selectedDishId: String, fromCatalog: Boolean, dishTitle: String): Completable
    fun removeFromEaten(selectedDishId: String, type: DishType, dishTitle: String): Completable
}
