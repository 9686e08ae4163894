/*
 * Deletes the sizes record with the given id, returning a Completable.
 */
package com.welvivex.profile.api

import io.reactivex.rxjava3.core.Completable

interface VolumeDeleteUseCase {

    fun deleteSizes(id: String): Completable
}
