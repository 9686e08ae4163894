/*
 * Stores the cached user and the guest, new-user and guest-gender values in one preference file,
 * and mirrors the user and the guest flag into two replaying subjects for observers. The subjects
 * are seeded from storage in init and updated by the writing methods, while getShortUser, isGuest
 * and isNewUser read storage on every call. The user is written as a serialized User mapped from
 * the UserEntity, and read back through the entity mapper to a ShortUserModel.
 */
package com.welvivex.profile.bl

import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.cache.CacheManager
import com.welvivex.base.common.cache.Serializer
import com.welvivex.profile.api.entity.UserEntity
import com.welvivex.profile.api.model.Gender
import com.welvivex.profile.api.model.ShortUserModel
import com.welvivex.profile.bl.mapper.GenderMapper
import com.welvivex.profile.bl.mapper.UserMapper
import com.welvivex.profile.bl.model.User

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject

import javax.inject.Inject

/**
 * Keeps the user as JSON under "user" in USER_CONFIG, the key the session module also reads the
 * user id from. The subjects replay the stored values to new observers.
 */
@PerDomain
class UserCacheRepositoryImpl @Inject constructor(
    private val userMapper: UserMapper,
    private val genderMapper: GenderMapper,
    private val cacheManager: CacheManager,
    private val serializer: Serializer
) : UserCacheRepository {

    /**
     * Seeded only when a user is stored; clearUser does not push to it, so it still holds the last
     * user after a clear.
     */
    private val userSubject = BehaviorSubject.create<ShortUserModel>()
    private val guestSubject = BehaviorSubject.create<Boolean>()

    init {
        // Runs at construction, so the first observer already gets the stored user; it takes the
        // same User to entity to short model path as getShortUser.
        readUser()?.let { userSubject.onNext(userMapper.getShortUserModel(userMapper.getUserEntity(it))) }
        // With no stored flag the default false is used, so guestSubject always has a value.
        guestSubject.onNext(cacheManager.readFromPreference(USER_CONFIG, IS_GUEST, false))
    }

    override fun getShortUser(): Single<ShortUserModel> = Single.fromCallable {
        // Runs on subscribe; with no stored user the callable throws and the Single fails with
        // this message, which is how callers learn no one is cached.
        userMapper.getShortUserModel(userMapper.getUserEntity(requireNotNull(readUser()) { "No user is cached" }))
    }

    /**
     * The subject may still hold a cleared user, so each emission is checked against storage and
     * dropped while no user is stored; putShortUser writes synchronously before it emits, so its
     * emission passes.
     */
    override fun observeShortUser(): Observable<ShortUserModel> =
        userSubject.filter { cacheManager.readFromPreference(USER_CONFIG, USER, "").isNotEmpty() }

    override fun putShortUser(user: UserEntity): Completable = Completable.fromAction {
        cacheManager.writeToPreferenceSync(USER_CONFIG, USER, serializer.serialize(userMapper.getUser(user)))
        userSubject.onNext(userMapper.getShortUserModel(user))
    }

    /**
     * Removes the user and both flags; the guest gender stays for the next guest.
     */
    override fun clearUser(): Completable = Completable.fromAction {
        cacheManager.removeFromPreference(USER_CONFIG, USER)
        cacheManager.removeFromPreference(USER_CONFIG, IS_GUEST)
        cacheManager.removeFromPreference(USER_CONFIG, IS_NEW_USER)
        // Guest observers see false; the user subject gets no emission here.
        guestSubject.onNext(false)
    }

    override fun setIsGuest(isGuest: Boolean): Completable = Completable.fromAction {
        // Written synchronously before the emit, so isGuest read right after an observer reacts
        // already sees the new value.
        cacheManager.writeToPreferenceSync(USER_CONFIG, IS_GUEST, isGuest)
        guestSubject.onNext(isGuest)
    }

    override fun isGuest(): Single<Boolean> = Single.fromCallable {
        cacheManager.readFromPreference(USER_CONFIG, IS_GUEST, false)
    }

    override fun observeUserGuest(): Observable<Boolean> = guestSubject

    override fun getGuestGender(): Gender =
        genderMapper.getGender(cacheManager.readFromPreference(USER_CONFIG, GUEST_GENDER, ""))

    override fun saveGuestGender(gender: Gender) {
        // Unlike the other setters this uses the non-sync write; the gender is stored as the
        // mapper's sex string and read back through getGender.
        cacheManager.writeToPreference(USER_CONFIG, GUEST_GENDER, genderMapper.getSex(gender))
    }

    override fun isNewUser(): Single<Boolean> = Single.fromCallable {
        cacheManager.readFromPreference(USER_CONFIG, IS_NEW_USER, false)
    }

    override fun setIsNewUser(isNewUser: Boolean): Completable = Completable.fromAction {
        cacheManager.writeToPreferenceSync(USER_CONFIG, IS_NEW_USER, isNewUser)
    }

    /**
     * A missing key gives the empty default, so both a never-stored and a removed user come back
     * as null.
     */
    private fun readUser(): User? = cacheManager.readFromPreference(USER_CONFIG, USER, "")
        .takeIf { it.isNotEmpty() }
        ?.let { serializer.deserialize(it, User::class.java) }

    companion object {
        private const val USER_CONFIG = "com.welvivex.app.USER_CONFIG"
        private const val USER = "user"
        private const val IS_GUEST = "is_guest"
        private const val IS_NEW_USER = "is_new_user"
        private const val GUEST_GENDER = "guest_gender"
    }
}
