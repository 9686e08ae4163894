/*
 * Stand-in for the VK SDK: VK sign-in is a service that can't be had here. Signing in asks the user
 * to go on as this device's VK account (an id kept on the device) or to cancel, and hands back an
 * access token made from that id, which the stand-in server accepts like any VK token.
 */
package com.vk.api.sdk

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import java.util.UUID

object VK {

    private var context: Context? = null

    fun initialize(context: Context) {
        this.context = context.applicationContext
    }

    fun login(activity: Activity, callback: VKAuthCallback) {
        val prefs = activity.getSharedPreferences("vk_stand_in", Context.MODE_PRIVATE)
        val account = prefs.getString("account", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("account", it).apply() }
        AlertDialog.Builder(activity)
            .setTitle("VK")
            .setMessage("Sign in with the VK account of this device?")
            .setPositiveButton("Sign in") { _, _ -> callback.onLogin(VKAccessToken("vk-$account")) }
            .setNegativeButton("Cancel") { _, _ -> callback.onLoginFailed(VKAuthCallback.AUTH_CANCELED) }
            .setOnCancelListener { callback.onLoginFailed(VKAuthCallback.AUTH_CANCELED) }
            .show()
    }
}

interface VKAuthCallback {
    fun onLogin(token: VKAccessToken)
    fun onLoginFailed(errorCode: Int)

    companion object {
        const val AUTH_CANCELED = 1
    }
}

class VKAccessToken(val accessToken: String)
