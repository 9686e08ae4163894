/*
 * Checks and requests the exact-alarm permission: hasPermissions treats API levels below S as
 * granted, and requestPermission opens the system exact-alarm settings screen only on S and above
 * when that check fails.
 */
package com.welvivex.base.common

import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import javax.inject.Inject

class AlarmPermissionUtils @Inject constructor(
    private val context: Context
) {
    fun requestPermission(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !hasPermissions()) {
            Intent().apply {
                action = Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
            }.also { activity.startActivity(it) }
        }
    }

    fun hasPermissions(): Boolean {
        val alarmManager =
            context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        // On S and above a missing AlarmManager counts as not granted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager?.canScheduleExactAlarms() == true
    }
}
