/*
 * Contract for the welcome-screen sign-in calls: social token, phone code request and validation,
 * and guest entry. Each call that signs in emits an AuthModel.
 */
package com.welvivex.welcome.api

import com.welvivex.settings.api.model.TrainingGender
import com.welvivex.welcome.api.model.AuthModel
import com.welvivex.welcome.api.model.SocialNetwork

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface WelcomeAuthUseCase {
    fun socialTokenRequest(
        network: SocialNetwork,
        token: String,
        carrierIdList: List<CharSequence?>
    ): Single<AuthModel>
    fun startValidateCode(
        phone: String,
        code: String,
        carrierIdList: List<CharSequence?>
    ): Single<AuthModel>
    /**
     * Only signals completion or an error; the code the user receives is checked afterwards
     * through startValidateCode.
     */
    fun startRequestCode(phone: String): Completable
    fun authGuest(
        gender: TrainingGender,
        carrierIdList: List<CharSequence?>
    ): Single<AuthModel>
}
