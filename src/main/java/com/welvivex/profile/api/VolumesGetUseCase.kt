/*
 * Provides volume details either once as a Single or continuously as an Observable stream.
 */
package com.welvivex.profile.api

import com.welvivex.profile.api.model.VolumeDetailsModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface VolumesGetUseCase {
    fun getVolumeDetails(): Single<VolumeDetailsModel>

    fun observeVolumes(): Observable<VolumeDetailsModel>
}
