/*
 * Contract that reports, as a Single Boolean, whether the catalog tutorial was shown.
 */
package com.welvivex.alternatives.api.catalog

import io.reactivex.rxjava3.core.Single

interface CatalogTutorialGetUseCase {

    fun isTutorialShowed(): Single<Boolean>
}
