/*
 * Stand-in for Firebase Cloud Messaging's service (a host service): an Android Service the app
 * extends; the messaging host that would deliver messages and new tokens is not here, so whoever
 * stands for it (a test, the start command) calls onMessageReceived and onNewToken itself.
 */
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {

    open fun onMessageReceived(message: RemoteMessage) = Unit

    open fun onNewToken(token: String) = Unit

    override fun onBind(intent: Intent?): IBinder? = null
}
