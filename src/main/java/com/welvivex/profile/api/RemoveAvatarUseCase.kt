/*
 * Removes the user's avatar, reporting completion or error through a Completable.
 */
package com.welvivex.profile.api

import io.reactivex.rxjava3.core.Completable

interface RemoveAvatarUseCase {
    fun removeAvatar(): Completable
}
