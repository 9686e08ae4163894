/*
 * Steps slides forward or back, and each call yields one Boolean through a Single.
 */
package com.welvivex.stories.api

import io.reactivex.rxjava3.core.Single

interface SlideSetUseCase {
    fun setNextSlide(): Single<Boolean>
    fun setPreviousSlide(): Single<Boolean>
}
