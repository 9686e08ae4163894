package com.welvivex.blog.api

import io.reactivex.rxjava3.core.Single

interface CourseTutorialGetUseCase {
    /**
     * True once the course tutorial has been shown.
     */
    fun isTutorialShowed(): Single<Boolean>
}
