/*
 * Serves both course tutorial use cases from one injected class, passing each call unchanged to
 * CourseTutorialRepository.
 */
package com.welvivex.blog.bl

import com.welvivex.blog.api.CourseTutorialGetUseCase
import com.welvivex.blog.api.CourseTutorialShowUseCase
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class CourseTutorialInteractor @Inject constructor(
    private val courseTutorialRepository: CourseTutorialRepository
) : CourseTutorialShowUseCase, CourseTutorialGetUseCase {

    override fun isTutorialShowed(): Single<Boolean> = courseTutorialRepository.isTutorialShowed()
    override fun showTutorial(): Completable = courseTutorialRepository.showTutorial()
}
