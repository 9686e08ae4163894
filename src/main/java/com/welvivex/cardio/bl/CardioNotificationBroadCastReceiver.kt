/*
 * Receives the alarm broadcast and hands it to CardioNotificationAlarm, which is injected in init
 * from a new Dagger component for each receiver instance.
 */
package com.welvivex.cardio.bl

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import javax.inject.Inject

class CardioNotificationBroadCastReceiver : BroadcastReceiver() {

    @Inject
    lateinit var notificationAlarm: CardioNotificationAlarm

    init {
        CardioBlComponent.build().inject(this)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        notificationAlarm.doAlarm()
    }
}
