/*
 * Marks the photo progress entry with the given id as before, returning a Completable.
 */
package com.welvivex.profile.api

import io.reactivex.rxjava3.core.Completable

interface PhotoProgressSetBeforeUseCase {
    fun setPhotoProgressBefore(id: String): Completable
}
