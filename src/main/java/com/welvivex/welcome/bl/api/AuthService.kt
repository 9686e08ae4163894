/*
 * Retrofit endpoints for signing in, all POST requests tagged with the same API version. Phone
 * sign-in takes two calls in order: first the code request, then the check that returns a token.
 * Social sign-in posts the network's SDK token with the network as a path segment, and the guest
 * call sends no body. The promo check sends carrier names and returns whether a promo applies.
 */
package com.welvivex.welcome.bl.api

import com.welvivex.base.common.core.network.ApiVersion
import com.welvivex.welcome.bl.model.GuestTokenResponse
import com.welvivex.welcome.bl.model.KeywordRequest
import com.welvivex.welcome.bl.model.PromoResponse
import com.welvivex.welcome.bl.model.RequestCodeParams
import com.welvivex.welcome.bl.model.SendCodeParams
import com.welvivex.welcome.bl.model.SocialParams
import com.welvivex.welcome.bl.model.TokenResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Sign-in by phone code, social network token or as a guest. The Guest variants are called while a
 * guest is signed in and turn that guest account into a full one.
 */
interface AuthService {

    /**
     * Returns only completion; the code itself reaches the user by text and is then sent back
     * through checkCode.
     */
    @ApiVersion(version = "v3.0")
    @POST("auth/phone/code/")
    fun sendCode(@Body params: RequestCodeParams): Completable

    @ApiVersion(version = "v3.0")
    @POST("auth/guest/phone/code/")
    fun sendCodeGuest(@Body params: RequestCodeParams): Completable

    @ApiVersion(version = "v3.0")
    @POST("auth/phone/")
    fun checkCode(@Body params: SendCodeParams): Single<TokenResponse>

    @ApiVersion(version = "v3.0")
    @POST("auth/guest/phone/")
    fun checkCodeGuest(@Body params: SendCodeParams): Single<TokenResponse>

    /**
     * network fills the {network} path segment; callers pass the network's path string.
     */
    @ApiVersion(version = "v3.0")
    @POST("auth/social/{network}/")
    fun sendSocialToken(@Path("network") network: String, @Body params: SocialParams): Single<TokenResponse>

    @ApiVersion(version = "v3.0")
    @POST("auth/guest/social/{network}/")
    fun sendSocialTokenGuest(@Path("network") network: String, @Body params: SocialParams): Single<TokenResponse>

    /**
     * Takes no body and returns the new guest's id and token, along with its new and profiled
     * flags.
     */
    @ApiVersion(version = "v3.0")
    @POST("auth/guest/")
    fun authGuest(): Single<GuestTokenResponse>

    @ApiVersion(version = "v3.0")
    @POST("auth/promo/")
    fun checkAvailablePromo(@Body request: KeywordRequest): Single<PromoResponse>
}
