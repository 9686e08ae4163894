/*
 * Contract for fetching, observing, saving and deleting photo-progress details and for editing the
 * unsaved photo draft. Server actions return Rx types, while draft edits return nothing and the
 * unsaved check answers through a callback.
 */
package com.welvivex.profile.bl

import com.welvivex.profile.api.model.PhotoProgressDetails
import com.welvivex.profile.api.model.PhotoType
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface PhotoProgressRepository {

    fun observePhotoProgressDetails(): Observable<PhotoProgressDetails>

    fun getPhotoProgressDetails(): Single<PhotoProgressDetails>

    fun savePhotoProgress(): Completable

    fun attachPhotoFilePath(path: String, type: PhotoType)

    fun deletePhotoProgress(id: String, source: String): Completable

    fun setPhotoProgressBefore(id: String): Completable

    fun hasNotSavedMeasurements(callback: (Boolean) -> Unit)

    fun addMeasurementTime(timestamp: Long)

    fun clearMeasurements()
}
