/*
 * Remembers in a shared preference whether the catalog tutorial was shown. A Single reads the flag
 * and a Completable sets it, both on the IO scheduler. Nothing here sets it back to false.
 */
package com.welvivex.alternatives.bl.catalog

import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.cache.CacheManager
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

@PerDomain
class CatalogTutorialRepositoryImpl @Inject constructor(
    private val cacheManager: CacheManager
) : CatalogTutorialRepository {

    /**
     * A missing key reads as false, so the tutorial counts as not shown until showTutorial runs.
     */
    override fun isTutorialShowed(): Single<Boolean> = Single.fromCallable {
        // Reads the same file and key that showTutorial writes. Renaming either constant makes the
        // tutorial show again for users who already saw it.
        cacheManager.readFromPreference(USER_CONFIG, CATALOG_TUTORIAL_SHOWED, false)
    }.subscribeOn(Schedulers.io())

    override fun showTutorial(): Completable = Completable.fromAction {
        cacheManager.writeToPreference(USER_CONFIG, CATALOG_TUTORIAL_SHOWED, true)
    }.subscribeOn(Schedulers.io())

    companion object {
        private const val USER_CONFIG = "com.welvivex.app.USER_CONFIG"
        private const val CATALOG_TUTORIAL_SHOWED = "CATALOG_TUTORIAL_SHOWED"
    }
}
