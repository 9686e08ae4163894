package com.welvivex.blog.api

import io.reactivex.rxjava3.core.Completable

interface CourseTutorialShowUseCase {
    /**
     * Records that the course tutorial has been shown.
     */
    fun showTutorial(): Completable
}
