/*
 * Deletes one photo progress entry by id and carries a source string alongside.
 */
package com.welvivex.profile.api

import io.reactivex.rxjava3.core.Completable

interface PhotoProgressDeleteUseCase {
    fun deletePhotoProgress(id: String, source: String): Completable
}
