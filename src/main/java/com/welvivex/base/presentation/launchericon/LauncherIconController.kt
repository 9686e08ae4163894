/*
 * Switches the launcher icon by toggling, through PackageManager, the components that LauncherIcon
 * names. It re-enables the original icon when none is reported enabled.
 */
package com.welvivex.base.presentation.launchericon

import android.content.Context
import android.content.pm.PackageManager

import javax.inject.Inject

class LauncherIconController @Inject constructor(private val context: Context) {

    /**
     * Returns at the first enabled icon; only when all ten report otherwise does it call
     * setIcon(ORIGINAL).
     */
    fun tryFixLauncherIconIfNeeded() {
        LauncherIcon.values().forEach { launcher ->
            if (isEnabled(launcher)) return
        }
        setIcon(LauncherIcon.ORIGINAL)
    }

    /**
     * A component whose state was never changed reports DEFAULT, and that counts as enabled only
     * for ORIGINAL.
     */
    fun isEnabled(icon: LauncherIcon): Boolean {
        val componentEnabledSetting =
            context.packageManager.getComponentEnabledSetting(icon.getComponentName(context))
        return componentEnabledSetting == PackageManager.COMPONENT_ENABLED_STATE_ENABLED ||
            (
                componentEnabledSetting == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT &&
                    icon == LauncherIcon.ORIGINAL
                )
    }

    /**
     * Enables the chosen component and disables the other nine; DONT_KILL_APP keeps the process
     * running through the change.
     */
    fun setIcon(icon: LauncherIcon) {
        val pm = context.packageManager
        LauncherIcon.values().forEach { launcherIcon ->
            val componentState = if (launcherIcon == icon)
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            else
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED
            pm.setComponentEnabledSetting(
                launcherIcon.getComponentName(context),
                componentState,
                PackageManager.DONT_KILL_APP
            )
        }
    }
}
