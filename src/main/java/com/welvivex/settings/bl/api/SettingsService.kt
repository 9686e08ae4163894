/*
 * Retrofit builds the implementation at runtime. Each method returns an RxJava type, so its
 * request runs only when the result is subscribed. The Completable calls report only success or an
 * error, while the two profile calls parse the response body into ProfileSettingsResponse.
 */
package com.welvivex.settings.bl.api

import com.welvivex.base.common.core.network.ApiVersion
import com.welvivex.settings.bl.model.GenderRequest
import com.welvivex.settings.bl.model.GymRequest
import com.welvivex.settings.bl.model.MeasurementUnitsWrapper
import com.welvivex.settings.bl.model.ProfileSettingsRequest
import com.welvivex.settings.bl.model.ProfileSettingsResponse
import com.welvivex.settings.bl.model.TrainingLevelRequest
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Retrofit endpoints for the user's settings. Every call is tagged with API version v2.0.
 */
interface SettingsService {

    /**
     * SettingsRepositoryImpl uses this both for the profile and for reading the measurement unit.
     */
    @ApiVersion(version = "v2.0")
    @GET("settings/profile/")
    fun getProfileSettings(): Single<ProfileSettingsResponse>

    /**
     * Answers with the settings as stored after the change.
     */
    @ApiVersion(version = "v2.0")
    @POST("settings/profile/")
    fun sendProfileSettings(@Body settings: ProfileSettingsRequest): Single<ProfileSettingsResponse>

    @ApiVersion(version = "v2.0")
    @POST("settings/units/")
    fun setMeasurementUnits(@Body units: MeasurementUnitsWrapper): Completable

    /**
     * SettingsRepositoryImpl calls this after turning the training gender into a UserSex.
     */
    @ApiVersion(version = "v2.0")
    @POST("settings/gender/")
    fun setTrainingGender(@Body gender: GenderRequest): Completable

    @ApiVersion(version = "v2.0")
    @POST("settings/gym/")
    fun setGym(@Body gym: GymRequest): Completable

    @ApiVersion(version = "v2.0")
    @POST("settings/level/")
    fun setTrainingLevel(@Body level: TrainingLevelRequest): Completable
}
