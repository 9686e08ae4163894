/*
 * Persists a UserEntity and the guest and new-user flags as Completables. saveGuestGender returns
 * nothing and is the write side of UserGetUseCase.getGuestGender.
 */
package com.welvivex.profile.api

import com.welvivex.profile.api.entity.UserEntity
import com.welvivex.profile.api.model.Gender
import io.reactivex.rxjava3.core.Completable

interface UserSaveUseCase {
    fun saveUser(user: UserEntity): Completable
    fun saveGuestGender(gender: Gender)
    fun setIsUserGuest(isGuest: Boolean): Completable
    fun setIsNewUser(isNewUser: Boolean): Completable
}
