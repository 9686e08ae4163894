package com.welvivex.profile.bl

import com.welvivex.profile.api.model.VolumeDetailsModel

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * The body measurement history on the server, combined with the local unsaved draft.
 */
interface VolumeRepository {

    fun getVolumeDetails(): Single<VolumeDetailsModel>

    fun observeVolumes(): Observable<VolumeDetailsModel>

    fun saveMeasurements(): Completable

    fun deleteSizes(id: String): Completable
}
