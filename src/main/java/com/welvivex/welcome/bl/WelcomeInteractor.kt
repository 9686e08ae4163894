/*
 * Implements the welcome auth use case by forwarding each call unchanged to WelcomeRepositoryImpl
 * and returning its Rx source as is. Callers therefore get the repository's threading and error
 * behaviour, and the same carrier id list passes through without filtering.
 */
package com.welvivex.welcome.bl

import com.welvivex.settings.api.model.TrainingGender
import com.welvivex.welcome.api.WelcomeAuthUseCase
import com.welvivex.welcome.api.model.AuthModel
import com.welvivex.welcome.api.model.SocialNetwork

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

class WelcomeInteractor @Inject constructor(private val authRepository: WelcomeRepositoryImpl): WelcomeAuthUseCase {
    override fun socialTokenRequest(
        network: SocialNetwork,
        token: String,
        carrierIdList: List<CharSequence?>
    ): Single<AuthModel> {
        return authRepository.socialTokenRequest(network, token, carrierIdList)
    }

    override fun startValidateCode(
        phone: String,
        code: String,
        carrierIdList: List<CharSequence?>
    ): Single<AuthModel> {
        return authRepository.startValidateCode(phone, code, carrierIdList)
    }

    /**
     * Caller should follow this with startValidateCode for the same phone number once the code
     * arrives.
     */
    override fun startRequestCode(phone: String): Completable {
        return authRepository.startRequestCode(phone)
    }

    /**
     * Signs in without credentials, sending only the chosen training gender and carrier ids.
     */
    override fun authGuest(
        gender: TrainingGender,
        carrierIdList: List<CharSequence?>
    ): Single<AuthModel> {
        return authRepository.authGuest(gender, carrierIdList)
    }
}
