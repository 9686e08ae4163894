package com.welvivex.profile.bl

import com.welvivex.profile.api.entity.UserEntity
import com.welvivex.profile.api.model.Gender
import com.welvivex.profile.api.model.ShortUserModel

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * The signed-in user and the guest and new-user flags as kept on the device, not on the server.
 */
interface UserCacheRepository {

    /**
     * Fails when no user is cached.
     */
    fun getShortUser(): Single<ShortUserModel>

    fun observeShortUser(): Observable<ShortUserModel>

    fun putShortUser(user: UserEntity): Completable

    fun clearUser(): Completable

    fun setIsGuest(isGuest: Boolean): Completable

    fun isGuest(): Single<Boolean>

    fun observeUserGuest(): Observable<Boolean>

    fun getGuestGender(): Gender

    fun saveGuestGender(gender: Gender)

    fun isNewUser(): Single<Boolean>

    fun setIsNewUser(isNewUser: Boolean): Completable
}
