/*
 * Clears stored user data, reporting completion or error through a Completable.
 */
package com.welvivex.profile.api

import io.reactivex.rxjava3.core.Completable

interface UserClearUseCase {
    fun clear(): Completable
}
