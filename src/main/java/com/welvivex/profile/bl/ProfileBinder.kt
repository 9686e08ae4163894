/*
 * Dagger module that tells the graph which concrete class to inject for each profile abstraction.
 * The two repository interfaces map to their Impl classes, ProfileEventsInteractor backs the
 * analytics use case, and ProfileInteractor backs every other use case.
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
import com.welvivex.profile.api.analytics.ProfileEventUseCase
import com.welvivex.profile.bl.analytics.ProfileEventsInteractor

import dagger.Binds
import dagger.Module

@Module
interface ProfileBinder {

    @Binds
    fun provideRepository(impl: ProfileRepositoryImpl): ProfileRepository

    @Binds
    fun provideUserCacheRepository(impl: UserCacheRepositoryImpl): UserCacheRepository

    /**
     * This and the seven bindings below it all resolve to ProfileInteractor, so one class answers
     * eight injected interfaces.
     */
    @Binds
    fun provideUseCase(impl: ProfileInteractor): ProfileUseCase

    @Binds
    fun provideCommunityUseCase(impl: ProfileInteractor): CommunityUseCase

    @Binds
    fun provideProfileGetUseCase(impl: ProfileInteractor): ProfileGetUseCase

    @Binds
    fun provideUserGetUseCase(impl: ProfileInteractor): UserGetUseCase

    @Binds
    fun provideUserSaveUseCase(impl: ProfileInteractor): UserSaveUseCase

    @Binds
    fun provideUserClearUseCase(impl: ProfileInteractor): UserClearUseCase

    @Binds
    fun provideRemoveAvatarUseCase(impl: ProfileInteractor): RemoveAvatarUseCase

    /**
     * Only this use case is bound to a class other than ProfileInteractor.
     */
    @Binds
    fun provideProfileEventUseCase(impl: ProfileEventsInteractor): ProfileEventUseCase

    @Binds
    fun provideProfileSettingsLogoutUseCase(impl: ProfileInteractor): ProfileSettingsLogoutUseCase
}
