/*
 * Contract for showing the catalog tutorial, reported through a Completable.
 */
package com.welvivex.alternatives.api.catalog

import io.reactivex.rxjava3.core.Completable

interface CatalogTutorialShowUseCase {

    fun showTutorial(): Completable
}
