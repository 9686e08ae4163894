/*
 * Single facade that implements eight profile use-case interfaces by delegating each call to one
 * of two repositories. Remote profile work (photos, community, details, avatar, logout) goes to
 * ProfileRepository, and cached user, guest and new-user state goes to UserCacheRepository. It
 * adds no logic of its own, so threading, errors and caching come entirely from the repositories.
 */
package com.welvivex.profile.bl

import com.welvivex.profile.api.CommunityUseCase
import com.welvivex.profile.api.ProfileGetUseCase
import com.welvivex.profile.api.ProfileSettingsLogoutUseCase
import com.welvivex.profile.api.ProfileUseCase
import com.welvivex.profile.api.RemoveAvatarUseCase
import com.welvivex.profile.api.UserClearUseCase
import com.welvivex.profile.api.UserGetUseCase
import com.welvivex.profile.api.UserSaveUseCase
import com.welvivex.profile.api.entity.UserEntity
import com.welvivex.profile.api.model.Community
import com.welvivex.profile.api.model.Gender
import com.welvivex.profile.api.model.ProfileDetailsModel
import com.welvivex.profile.api.model.ShortUserModel
import com.welvivex.profile.api.model.UserModel

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import java.io.File

import javax.inject.Inject

/**
 * Both repositories are injected through the interfaces that ProfileBinder maps.
 */
class ProfileInteractor @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val userCacheRepository: UserCacheRepository
) : ProfileUseCase,
    CommunityUseCase,
    ProfileGetUseCase,
    UserGetUseCase,
    UserSaveUseCase,
    UserClearUseCase,
    RemoveAvatarUseCase,
    ProfileSettingsLogoutUseCase {

    override fun uploadProfilePhoto(file: File): Completable = profileRepository.uploadProfilePhoto(file)

    /**
     * mass is passed through unchanged; no range or unit is checked here.
     */
    override fun uploadPhotoProgress(file: File, mass: Int): Completable = profileRepository.uploadPhotoProgress(file, mass)

    override fun getCommunity(): Single<Community> = profileRepository.getCommunity()

    override fun subscribeUserDetails(): Observable<UserModel> = profileRepository.subscribeUserDetails()

    /**
     * Completes without a UserModel; callers that need the user data read it from
     * subscribeUserDetails.
     */
    override fun getUserDetails(): Completable = profileRepository.getUserDetails()

    override fun subscribeProfileDetails(): Observable<ProfileDetailsModel> = profileRepository.subscribeProfileDetails()

    override fun getProfileDetails(): Single<ProfileDetailsModel> = profileRepository.getProfileDetails()

    override fun getShortUser(): Single<ShortUserModel> = userCacheRepository.getShortUser()

    override fun observeShortUser(): Observable<ShortUserModel> = userCacheRepository.observeShortUser()

    /**
     * Maps to putShortUser, so the saved entity is what getShortUser and observeShortUser later
     * return.
     */
    override fun saveUser(user: UserEntity): Completable = userCacheRepository.putShortUser(user)

    override fun clear(): Completable = userCacheRepository.clearUser()

    override fun removeAvatar(): Completable = profileRepository.removeAvatar()

    /**
     * Delegates only to the remote repository and never touches userCacheRepository, so cached
     * user data is not cleared by this call.
     */
    override fun logoutUser(): Completable = profileRepository.logoutUser()

    override fun setIsUserGuest(isGuest: Boolean): Completable = userCacheRepository.setIsGuest(isGuest)

    override fun isGuest(): Single<Boolean> = userCacheRepository.isGuest()

    override fun observeIsUserGuest(): Observable<Boolean> = userCacheRepository.observeUserGuest()

    /**
     * Unlike most methods here, this and saveGuestGender are synchronous and not wrapped in Rx, so
     * they run on the caller's thread.
     */
    override fun getGuestGender(): Gender = userCacheRepository.getGuestGender()

    override fun saveGuestGender(gender: Gender) = userCacheRepository.saveGuestGender(gender)

    override fun isNewUser(): Single<Boolean> = userCacheRepository.isNewUser()

    override fun setIsNewUser(isNewUser: Boolean): Completable = userCacheRepository.setIsNewUser(isNewUser)

}
