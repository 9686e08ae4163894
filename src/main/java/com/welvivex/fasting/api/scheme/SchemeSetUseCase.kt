/*
 * Declares scheme updates, either from a given SchemeModel or from a custom length in minutes,
 * each reported as a Completable.
 */
package com.welvivex.fasting.api.scheme

import com.welvivex.fasting.api.model.SchemeModel
import io.reactivex.rxjava3.core.Completable

interface SchemeSetUseCase {
    fun updateScheme(scheme: SchemeModel): Completable

    fun updateToCustomScheme(minutes: Long): Completable
}
