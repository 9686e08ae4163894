/*
 * Posts a notification by a fixed sequence. show() checks that options are set, creates the
 * channel on API 26+, and then builds and posts the notification. Subclasses supply channel and
 * notification settings through two open hooks that do nothing by default.
 */
package com.welvivex.notification.core

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.welvivex.notification.core.model.OptionsModel

abstract class Notification(private val context: Context) {

    private var options: OptionsModel? = null

    fun setOptions(options: OptionsModel) {
        this.options = options
    }

    open fun fillNotificationChannelParams(channel: NotificationChannel) {}

    open fun fillNotificationParams(builder: NotificationCompat.Builder) {}

    private fun getNotificationChannel(id: String, name: String, importance: Int) =
        NotificationChannel(id, name, importance).apply {
            fillNotificationChannelParams(this)
        }

    private fun getNotification(id: String) =
        NotificationCompat.Builder(context, id).apply {
            fillNotificationParams(this)
        }

    fun show() {
        // The lambda throws on its own, so missing options end in IllegalStateException rather
        // than IllegalArgumentException.
        requireNotNull(options) { throw IllegalStateException("You must set notification options") }

        with(options!!) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // The channel is created before notify, so its id exists when the notification is
                // posted.
                notificationManager.createNotificationChannel(
                    getNotificationChannel(channelId, channelName, importance)
                )
            }

            with(NotificationManagerCompat.from(context)) {
                // Posting with an id that is already shown, such as the default 0, replaces that
                // notification.
                notify(notificationId, getNotification(channelId).build())
            }
        }
    }
}
