/*
 * A Dagger module that builds each profile Retrofit interface from the injected Retrofit instance.
 * The providers carry no scope annotation, so Dagger calls retrofit.create again for every
 * injection.
 */
package com.welvivex.profile.bl.api

import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
class ProfileApiModule {

    @Provides
    fun provideProfileService(retrofit: Retrofit): ProfileService {
        return retrofit.create(ProfileService::class.java)
    }

    @Provides
    fun provideMyDataService(retrofit: Retrofit): MyDataService {
        return retrofit.create(MyDataService::class.java)
    }

    @Provides
    fun providePhotoProgressService(retrofit: Retrofit): PhotoProgressService {
        return retrofit.create(PhotoProgressService::class.java)
    }

    @Provides
    fun provideVolumeService(retrofit: Retrofit): VolumeService {
        return retrofit.create(VolumeService::class.java)
    }
}
