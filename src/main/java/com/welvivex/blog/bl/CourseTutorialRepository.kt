/*
 * Reads and sets a flag recording whether the course tutorial has been shown.
 */
package com.welvivex.blog.bl

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface CourseTutorialRepository {

    fun isTutorialShowed(): Single<Boolean>
    fun showTutorial(): Completable
}
