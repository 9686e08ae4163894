/*
 * Logs the current user out, signalling completion or failure through a Completable.
 */
package com.welvivex.profile.api

import io.reactivex.rxjava3.core.Completable

interface ProfileSettingsLogoutUseCase {
    fun logoutUser(): Completable
}
