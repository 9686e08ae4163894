/*
 * Serves the slide use cases by passing each call straight to SlideRepository. It also keeps the
 * story tutorial flag as a boolean preference. The slide calls add no scheduling of their own.
 * Both tutorial calls do their preference access on the io scheduler, so callers move the results
 * to the main thread before touching views.
 */
package com.welvivex.stories.bl.slide

import com.welvivex.base.common.cache.CacheManager
import com.welvivex.stories.api.SlideClearUseCase
import com.welvivex.stories.api.SlideGetUseCase
import com.welvivex.stories.api.SlideSetUseCase
import com.welvivex.stories.api.SlideSubmitUseCase
import com.welvivex.stories.api.StoryTutorialUseCase
import com.welvivex.stories.api.model.StorySlideModel

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

/**
 * Slide moves are delegated to SlideRepository; the tutorial flag is kept in the preferences.
 */
class SlideInteractor @Inject constructor(
    private val slideRepository: SlideRepository,
    private val cacheManager: CacheManager
) : SlideGetUseCase,
    SlideSetUseCase,
    SlideSubmitUseCase,
    SlideClearUseCase,
    StoryTutorialUseCase {

    /**
     * These five return the repository's streams and results unchanged, with no scheduler added.
     */
    override fun observeSlide(): Observable<StorySlideModel> = slideRepository.observeSlide()

    override fun setNextSlide(): Single<Boolean> = slideRepository.setNextSlide()

    override fun setPreviousSlide(): Single<Boolean> = slideRepository.setPreviousSlide()

    override fun submitSlides(slides: List<StorySlideModel>): Completable = slideRepository.submitSlides(slides)

    override fun clear() = slideRepository.clear()

    /**
     * A missing key reads as false, so the tutorial counts as not shown until showTutorial runs.
     */
    override fun isTutorialShowed(): Single<Boolean> = Single.fromCallable {
        cacheManager.readFromPreference(USER_CONFIG, STORY_TUTORIAL_SHOWED, false)
    }.subscribeOn(Schedulers.io())

    /**
     * Only true is ever written here; nothing in this class resets the flag to false.
     */
    override fun showTutorial(): Completable = Completable.fromAction {
        cacheManager.writeToPreference(USER_CONFIG, STORY_TUTORIAL_SHOWED, true)
    }.subscribeOn(Schedulers.io())

    /**
     * The preference file name and key must stay the same. If they change, users who already saw
     * the tutorial read false and see it again.
     */
    companion object {
        private const val USER_CONFIG = "com.welvivex.app.USER_CONFIG"
        private const val STORY_TUTORIAL_SHOWED = "STORY_TUTORIAL_SHOWED"
    }
}
