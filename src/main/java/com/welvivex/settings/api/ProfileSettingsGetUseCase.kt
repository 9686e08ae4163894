/*
 * Exposes the current profile settings as one RxJava Single result.
 */
package com.welvivex.settings.api

import com.welvivex.settings.api.model.ProfileSettingsModel

import io.reactivex.rxjava3.core.Single

interface ProfileSettingsGetUseCase {

    fun getSettings(): Single<ProfileSettingsModel>
}
