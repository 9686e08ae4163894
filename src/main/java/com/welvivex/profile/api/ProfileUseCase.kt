/*
 * Uploads an image File as the profile photo, or as a progress photo together with an Int mass.
 */
package com.welvivex.profile.api

import io.reactivex.rxjava3.core.Completable
import java.io.File

interface ProfileUseCase {
    fun uploadProfilePhoto(image: File): Completable
    fun uploadPhotoProgress(image: File, mass: Int): Completable
}
