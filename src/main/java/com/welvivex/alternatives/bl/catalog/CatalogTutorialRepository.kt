/*
 * Source of the catalog tutorial flag, with one Single query and one Completable action.
 */
package com.welvivex.alternatives.bl.catalog

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface CatalogTutorialRepository {

    fun showTutorial(): Completable

    fun isTutorialShowed(): Single<Boolean>
}
