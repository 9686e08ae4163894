/*
 * Exposes photo progress details either as one Single read or as an Observable stream that callers
 * subscribe to for updates.
 */
package com.welvivex.profile.api

import com.welvivex.profile.api.model.PhotoProgressDetails
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface PhotoProgressGetUseCase {

    fun getPhotoProgressDetails(): Single<PhotoProgressDetails>

    fun photoProgressObserveDetails(): Observable<PhotoProgressDetails>
}
