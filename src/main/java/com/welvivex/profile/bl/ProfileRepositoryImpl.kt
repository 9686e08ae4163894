package com.welvivex.profile.bl

import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.DateFormatUtils
import com.welvivex.notification.api.PushTokenGetUseCase
import com.welvivex.notification.api.RegisterPushTokenUseCase
import com.welvivex.notification.api.ResetPushTokenUseCase
import com.welvivex.profile.api.model.Community
import com.welvivex.profile.api.model.Gender
import com.welvivex.profile.api.model.ProfileDetailsModel
import com.welvivex.profile.api.model.UserModel
import com.welvivex.profile.bl.api.MyDataService
import com.welvivex.profile.bl.api.PhotoProgressService
import com.welvivex.profile.bl.api.ProfileService
import com.welvivex.profile.bl.api.VolumeService
import com.welvivex.profile.bl.mapper.CommunityMapper
import com.welvivex.profile.bl.mapper.GenderMapper
import com.welvivex.profile.bl.mapper.ProfileMapper
import com.welvivex.profile.bl.mapper.UserMapper
import com.welvivex.profile.bl.model.LogoutRequest
import com.welvivex.session.api.SessionClearUseCase
import com.welvivex.settings.api.gym.TrainingSettingsCacheUseCase

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject

import java.io.File

import javax.inject.Inject

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

@PerDomain
@Suppress("LongParameterList")
class ProfileRepositoryImpl @Inject constructor(
    private val pushTokenGetUseCase: PushTokenGetUseCase,
    private val registerPushTokenUseCase: RegisterPushTokenUseCase,
    private val sessionClearUseCase: SessionClearUseCase,
    private val resetPushTokenUseCase: ResetPushTokenUseCase,
    private val dateFormatUtils: DateFormatUtils,
    private val profileService: ProfileService,
    private val myDataService: MyDataService,
    private val volumeService: VolumeService,
    private val photoProgressService: PhotoProgressService,
    private val communityMapper: CommunityMapper,
    private val profileMapper: ProfileMapper,
    private val userCacheRepository: UserCacheRepository,
    private val trainingSettingsCacheUseCase: TrainingSettingsCacheUseCase,
    private val genderMapper: GenderMapper,
    private val userMapper: UserMapper
) : ProfileRepository {

    companion object {
        private const val PHOTO_PART_NAME = "photo"
        private const val PHOTO_PARSE_TYPE = "image/jpg"
        private const val FORMAT_AVATAR_NAME = "%s_avatar.jpg"
        private const val FORMAT_MEASUREMENT_NAME = "%s_measurement.jpg"
    }

    /**
     * Both subjects stay empty until the first successful load; observers then get the latest.
     */
    private val userSubject = BehaviorSubject.create<UserModel>()
    private val profileDetailsSubject = BehaviorSubject.create<ProfileDetailsModel>()

    /**
     * The avatar is replaced on the server, then the user details are loaded again and the cached
     * user takes the new avatar.
     */
    override fun uploadProfilePhoto(file: File): Completable {
        return profileService.uploadProfilePhotoAsync(createPhotoFormData(FORMAT_AVATAR_NAME, file))
            .subscribeOn(Schedulers.io())
            .andThen(getUserDetails())
            .andThen(refreshCachedPhoto())
    }

    override fun uploadPhotoProgress(file: File, mass: Int): Completable {
        return profileService.uploadPhotoProgressAsync(
            createPhotoFormData(FORMAT_MEASUREMENT_NAME, file),
            mass.toString().toRequestBody(MultipartBody.FORM)
        ).subscribeOn(Schedulers.io())
    }

    override fun getCommunity(): Single<Community> {
        return profileService.getCommunity()
            .map { communityMapper.getCommunity(it) }
            .subscribeOn(Schedulers.io())
    }

    override fun subscribeUserDetails(): Observable<UserModel> = userSubject

    /**
     * Loads the profile, keeps its gym settings in the training settings cache and emits the user.
     * The push token is then registered if needed; a failure there does not fail the load.
     */
    override fun getUserDetails(): Completable {
        return profileService.getProfile()
            .subscribeOn(Schedulers.io())
            .doOnSuccess { profile ->
                trainingSettingsCacheUseCase.saveGymSettingsState(
                    isGym = profile.isGym,
                    isMale = genderMapper.getGender(profile.trainingGender) == Gender.MALE
                )
                userSubject.onNext(userMapper.getUserModel(profile))
            }
            .ignoreElement()
            .andThen(registerPushTokenUseCase.registerPushTokenIfNeed().onErrorComplete())
    }

    override fun subscribeProfileDetails(): Observable<ProfileDetailsModel> = profileDetailsSubject

    /**
     * All four requests must succeed; the details are emitted to subscribers and returned.
     */
    override fun getProfileDetails(): Single<ProfileDetailsModel> {
        return Single.zip(
            profileService.getProfile(),
            photoProgressService.getPhotoProgressCurrent(),
            volumeService.getHistoryVolumes(),
            myDataService.getHistoryWeight()
        ) { profile, photo, volumes, weights ->
            profileMapper.getProfileDetails(profile, photo, volumes, weights)
        }
            .subscribeOn(Schedulers.io())
            .doOnSuccess { profileDetailsSubject.onNext(it) }
    }

    override fun removeAvatar(): Completable {
        return profileService.removeAvatar()
            .subscribeOn(Schedulers.io())
            .andThen(getUserDetails())
            .andThen(refreshCachedPhoto())
    }

    /**
     * The cached user (the avatar menu and the tabs read it) takes the avatar just loaded; with no
     * user cached there is nothing to refresh.
     */
    private fun refreshCachedPhoto(): Completable =
        userCacheRepository.getShortUser().flatMapCompletable { user ->
            userCacheRepository.putShortUser(userMapper.getUserEntity(user.copy(photo = userSubject.value?.photo.orEmpty())))
        }.onErrorComplete()

    /**
     * The server is told first, with the push token to drop. Only then are the push token, the
     * session and the cached user cleared on the device.
     */
    override fun logoutUser(): Completable {
        return profileService.logout(LogoutRequest(pushTokenGetUseCase.getPushToken()))
            .subscribeOn(Schedulers.io())
            .doOnComplete {
                resetPushTokenUseCase.reset()
                sessionClearUseCase.clear()
            }
            .andThen(userCacheRepository.clearUser())
    }

    private fun createPhotoFormData(nameFormat: String, file: File): MultipartBody.Part {
        val name = String.format(nameFormat, dateFormatUtils.getProfileDate(System.currentTimeMillis()))
        return MultipartBody.Part.createFormData(
            PHOTO_PART_NAME,
            name,
            file.asRequestBody(PHOTO_PARSE_TYPE.toMediaTypeOrNull())
        )
    }
}
