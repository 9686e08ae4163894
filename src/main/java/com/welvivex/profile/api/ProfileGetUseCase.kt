/*
 * Loads user details as a value-less Completable and profile details as a Single. Both are also
 * exposed as Observable streams for continuing updates.
 */
package com.welvivex.profile.api

import com.welvivex.profile.api.model.ProfileDetailsModel
import com.welvivex.profile.api.model.UserModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface ProfileGetUseCase {

    fun getUserDetails(): Completable

    fun getProfileDetails(): Single<ProfileDetailsModel>

    fun subscribeUserDetails(): Observable<UserModel>

    fun subscribeProfileDetails(): Observable<ProfileDetailsModel>
}
