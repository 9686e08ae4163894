/*
 * Contract for deleting a user dish by id, reported through a Completable.
 */
package com.welvivex.alternatives.api.catalog

import io.reactivex.rxjava3.core.Completable

interface CatalogDeleteUseCase {

    fun deleteUserDish(id: String): Completable
}
