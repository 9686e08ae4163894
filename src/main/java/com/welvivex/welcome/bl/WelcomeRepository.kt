/*
 * Network-facing auth contract bound to WelcomeRepositoryImpl in WelcomeBinder. Carrier id lists
 * may hold null entries. Each sign-in method emits one AuthModel, and startRequestCode emits only
 * completion.
 */
package com.welvivex.welcome.bl

import com.welvivex.settings.api.model.TrainingGender
import com.welvivex.welcome.api.model.AuthModel
import com.welvivex.welcome.api.model.SocialNetwork

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface WelcomeRepository {
    fun socialTokenRequest(network: SocialNetwork, token: String, carrierIdList: List<CharSequence?>): Single<AuthModel>
    fun startValidateCode(phone: String, code: String, carrierIdList: List<CharSequence?>): Single<AuthModel>
    fun startRequestCode(phone: String): Completable
    fun authGuest(gender: TrainingGender, carrierIdList: List<CharSequence?>): Single<AuthModel>
}
