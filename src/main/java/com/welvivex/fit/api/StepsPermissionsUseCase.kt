/*
 * Checks and requests Fit permissions for an Activity through StepsInteractor and exposes a fixed
 * request code.
 */
package com.welvivex.fit.api

import android.app.Activity

interface StepsPermissionsUseCase {

    fun checkReadFitPermissions(activity: Activity): Boolean

    fun requestFitPermissions(activity: Activity)

    companion object {
        const val GOOGLE_FIT_PERMISSION_CODE = 24
    }
}
