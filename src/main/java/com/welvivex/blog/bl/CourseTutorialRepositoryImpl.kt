/*
 * Stores the course tutorial flag as a boolean preference through CacheManager. A key that was
 * never written reads as false, meaning not shown. Both calls defer the preference access into a
 * callable that runs on the IO scheduler.
 */
package com.welvivex.blog.bl

import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.cache.CacheManager
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

@PerDomain
class CourseTutorialRepositoryImpl @Inject constructor(
    private val cacheManager: CacheManager
) : CourseTutorialRepository {

    override fun isTutorialShowed(): Single<Boolean> = Single.fromCallable {
        return@fromCallable cacheManager.readFromPreference(USER_CONFIG, COURSE_TUTORIAL_SHOWED, false)
    }.subscribeOn(Schedulers.io())

    override fun showTutorial(): Completable = Completable.fromCallable {
        cacheManager.writeToPreference(USER_CONFIG, COURSE_TUTORIAL_SHOWED, true)
    }.subscribeOn(Schedulers.io())

    /**
     * Preference file name and key; changing either leaves earlier saved flags unread, so the
     * tutorial would show again.
     */
    companion object {
        private const val USER_CONFIG = "com.welvivex.app.USER_CONFIG"
        private const val COURSE_TUTORIAL_SHOWED = "COURSE_TUTORIAL_SHOWED"
    }
}
