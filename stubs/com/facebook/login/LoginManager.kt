/*
 * Stand-in for Facebook Login: Facebook sign-in is a service that can't be had here. Logging in
 * asks the user to go on as this device's Facebook account (an id kept on the device) or to cancel,
 * and hands back an access token made from that id, which the stand-in server accepts like any
 * Facebook token.
 */
package com.facebook.login

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import java.util.UUID

class LoginManager private constructor() {

    fun logIn(activity: Activity, callback: FacebookCallback<LoginResult>) {
        val prefs = activity.getSharedPreferences("facebook_stand_in", Context.MODE_PRIVATE)
        val account = prefs.getString("account", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("account", it).apply() }
        AlertDialog.Builder(activity)
            .setTitle("Facebook")
            .setMessage("Log in with the Facebook account of this device?")
            .setPositiveButton("Log in") { _, _ -> callback.onSuccess(LoginResult(AccessToken("fb-$account"))) }
            .setNegativeButton("Cancel") { _, _ -> callback.onCancel() }
            .setOnCancelListener { callback.onCancel() }
            .show()
    }

    companion object {
        private val instance = LoginManager()

        @JvmStatic
        fun getInstance(): LoginManager = instance
    }
}

interface FacebookCallback<RESULT> {
    fun onSuccess(result: RESULT)
    fun onCancel()
}

class LoginResult(val accessToken: AccessToken)

class AccessToken(val token: String)
