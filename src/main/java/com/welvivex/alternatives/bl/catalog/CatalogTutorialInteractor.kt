/*
 * Serves both tutorial use cases by passing calls to CatalogTutorialRepository, with showTutorial
 * as a Completable and isTutorialShowed as a Single<Boolean>. It has no logic of its own, so
 * whatever state backs the flag is kept by the repository.
 */
package com.welvivex.alternatives.bl.catalog

import com.welvivex.alternatives.api.catalog.CatalogTutorialGetUseCase
import com.welvivex.alternatives.api.catalog.CatalogTutorialShowUseCase
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class CatalogTutorialInteractor @Inject constructor(
    private val catalogTutorialRepository: CatalogTutorialRepository
) : CatalogTutorialShowUseCase, CatalogTutorialGetUseCase {
    override fun showTutorial(): Completable {
        return catalogTutorialRepository.showTutorial()
    }

    override fun isTutorialShowed(): Single<Boolean> {
        return catalogTutorialRepository.isTutorialShowed()
    }
}
