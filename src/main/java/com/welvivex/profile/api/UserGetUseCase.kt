/*
 * Reads the short user model and the guest and new-user flags, either as one-shot Singles or as
 * Observable streams. Only getGuestGender returns synchronously, without Rx.
 */
package com.welvivex.profile.api

import com.welvivex.profile.api.model.Gender
import com.welvivex.profile.api.model.ShortUserModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface UserGetUseCase {
    fun getShortUser(): Single<ShortUserModel>
    fun getGuestGender(): Gender
    fun isGuest(): Single<Boolean>
    fun isNewUser(): Single<Boolean>

    fun observeIsUserGuest(): Observable<Boolean>

    fun observeShortUser(): Observable<ShortUserModel>
}
