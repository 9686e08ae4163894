/*
 * Contract for profile operations backed by ProfileRepositoryImpl, as bound in ProfileBinder.
 * Completable marks actions with no result, Single marks one-shot reads and Observable marks
 * ongoing streams.
 */
package com.welvivex.profile.bl

import com.welvivex.profile.api.model.Community
import com.welvivex.profile.api.model.ProfileDetailsModel
import com.welvivex.profile.api.model.UserModel

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import java.io.File

interface ProfileRepository {

    fun uploadProfilePhoto(file: File): Completable

    /**
     * mass is an Int whose unit is not defined here.
     */
    fun uploadPhotoProgress(file: File, mass: Int): Completable

    fun getCommunity(): Single<Community>

    fun subscribeUserDetails(): Observable<UserModel>

    fun getUserDetails(): Completable

    fun subscribeProfileDetails(): Observable<ProfileDetailsModel>

    fun getProfileDetails(): Single<ProfileDetailsModel>

    fun removeAvatar(): Completable

    fun logoutUser(): Completable
}
