/*
 * Chooses and checks the permission for reading the user's images on the running Android version.
 */
package com.welvivex.base.presentation.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import javax.inject.Inject

/**
 * The permission to read the user's pictures: READ_MEDIA_IMAGES from Android 13, before that
 * READ_EXTERNAL_STORAGE.
 */
class ReadPermissionUtils @Inject constructor(
    private val context: Context
) {

    /**
     * For example, API 33 gives READ_MEDIA_IMAGES and API 32 gives READ_EXTERNAL_STORAGE.
     */
    fun getReadExternalStoragePermission(): String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }

    /**
     * Checks only the permission chosen for the running version, against the injected context.
     */
    fun hasReadExternalStoragePermissions(): Boolean =
        ContextCompat.checkSelfPermission(context, getReadExternalStoragePermission()) ==
            PackageManager.PERMISSION_GRANTED
}
