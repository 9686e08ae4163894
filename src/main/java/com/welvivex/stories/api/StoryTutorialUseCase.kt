/*
 * Asks whether the tutorial was already shown and records that it has been shown.
 */
package com.welvivex.stories.api

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface StoryTutorialUseCase {
    fun isTutorialShowed(): Single<Boolean>
    fun showTutorial(): Completable
}
