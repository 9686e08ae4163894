/*
 * Submits profile settings and emits a ProfileSettingsModel in return, as one RxJava Single.
 */
package com.welvivex.settings.api

import com.welvivex.settings.api.model.ProfileSettingsModel

import io.reactivex.rxjava3.core.Single

interface ProfileSettingsSendUseCase {
    fun sendSettings(model: ProfileSettingsModel): Single<ProfileSettingsModel>
}
