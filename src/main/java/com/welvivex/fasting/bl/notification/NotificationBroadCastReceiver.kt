/*
 * Receives the alarm broadcast, reads the title, message and id extras, and passes them to the
 * injected FastingNotificationAlarm, which shows the notification and schedules the next push.
 */
package com.welvivex.fasting.bl.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.welvivex.fasting.bl.FastingBlComponent

import javax.inject.Inject

import timber.log.Timber

class NotificationBroadCastReceiver : BroadcastReceiver() {

    @Inject
    lateinit var notificationAlarm: FastingNotificationAlarm

    init {
        // Injection happens in the initializer, so notificationAlarm is set before onReceive uses
        // it.
        FastingBlComponent.build().inject(this)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val title = intent?.getStringExtra(FastingNotificationAlarm.PUSH_TITLE)
        val message = intent?.getStringExtra(FastingNotificationAlarm.PUSH_MESSAGE)
        // A missing extra yields -1; id is null only when the intent itself is null.
        val id: Int? = intent?.getIntExtra(FastingNotificationAlarm.PUSH_ID, -1)

        Timber.d("send notification: $id, $title, message: $message")

        notificationAlarm.doAlarm(id, title, message)
    }
}
