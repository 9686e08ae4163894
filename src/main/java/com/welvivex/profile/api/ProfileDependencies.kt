/*
 * Gathers factory methods for the profile feature's use cases, grouped into user, my data, photo
 * progress, volumes, profile and analytics. Other modules depend on this one interface instead of
 * on each implementation. The companion object gives access to the shared instance.
 */
package com.welvivex.profile.api

import com.welvivex.base.api.LazySingletonWithProvider
import com.welvivex.profile.api.analytics.ProfileEventUseCase

interface ProfileDependencies {
    fun provideUserGetUseCase(): UserGetUseCase
    fun provideUserSaveUseCase(): UserSaveUseCase
    fun provideUserClearUseCase(): UserClearUseCase
    fun provideRemoveAvatarUseCase(): RemoveAvatarUseCase
    fun provideSaveMyDataUseCase(): MyDataSaveUseCase
    fun provideMyDataGetUseCase(): MyDataGetUseCase
    fun provideMyDataDeleteUseCase(): MyDataDeleteUseCase
    fun provideCommunityUseCase(): CommunityUseCase
    fun provideProfileSettingsLogoutUseCase(): ProfileSettingsLogoutUseCase

    fun providePhotoProgressSaveUseCase(): PhotoProgressSaveUseCase
    fun providePhotoProgressGetUseCase(): PhotoProgressGetUseCase
    fun providePhotoProgressDeleteUseCase(): PhotoProgressDeleteUseCase
    fun providePhotoProgressSetBeforeUseCase(): PhotoProgressSetBeforeUseCase
    fun providePhotoProgressMeasurementsClearUseCase(): PhotoProgressMeasurementsClearUseCase
    fun providePhotoProgressMeasurementsGetUseCase(): PhotoProgressMeasurementsGetUseCase

    fun provideVolumeSaveUseCase(): VolumeSaveUseCase
    /**
     * The return type is VolumesGetUseCase, plural, although the method name is singular; both
     * names must be used exactly as written.
     */
    fun provideVolumeGetUseCase(): VolumesGetUseCase
    fun provideVolumeDeleteUseCase(): VolumeDeleteUseCase
    fun provideVolumeMeasurementsAddUseCase(): VolumeMeasurementsAddUseCase
    fun provideVolumeMeasurementsGetUseCase(): VolumeMeasurementsGetUseCase

    fun provideProfileUseCase(): ProfileUseCase
    /**
     * This method lacks the provide prefix that its neighbours use, so callers must use this exact
     * name.
     */
    fun profileGetUseCase(): ProfileGetUseCase

    fun provideProfileEventUseCase(): ProfileEventUseCase

    /**
     * The companion inherits from LazySingletonWithProvider, typed on this interface, so the
     * interface name itself is the access point to its instance.
     */
    companion object : LazySingletonWithProvider<ProfileDependencies>()
}
