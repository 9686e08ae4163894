package com.welvivex.stories.bl.slide

import com.welvivex.base.api.PerDomain
import com.welvivex.stories.api.model.StorySlideModel

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject

import javax.inject.Inject

/**
 * Kept in memory, one per component, so the screen that submits the slides and the story screen
 * that shows them share it.
 */
@PerDomain
class SlideRepositoryImpl @Inject constructor() : SlideRepository {

    private var slides: List<StorySlideModel> = emptyList()
    private var position = 0
    private var slideSubject = BehaviorSubject.create<StorySlideModel>()

    /**
     * A late subscriber gets the current slide at once.
     */
    override fun observeSlide(): Observable<StorySlideModel> = slideSubject

    /**
     * The first slide becomes current.
     */
    override fun submitSlides(slides: List<StorySlideModel>): Completable = Completable.fromAction {
        synchronized(this) {
            this.slides = slides
            position = 0
            slides.firstOrNull()?.let(slideSubject::onNext)
        }
    }

    /**
     * False on the last slide, where nothing moves.
     */
    override fun setNextSlide(): Single<Boolean> = Single.fromCallable { moveTo(position + 1) }

    /**
     * False on the first slide, where nothing moves.
     */
    override fun setPreviousSlide(): Single<Boolean> = Single.fromCallable { moveTo(position - 1) }

    /**
     * Subscribers of the closed story keep the old subject and hear nothing more.
     */
    override fun clear() {
        synchronized(this) {
            slides = emptyList()
            position = 0
            slideSubject = BehaviorSubject.create()
        }
    }

    private fun moveTo(index: Int): Boolean = synchronized(this) {
        val slide = slides.getOrNull(index) ?: return false
        position = index
        slideSubject.onNext(slide)
        true
    }
}
