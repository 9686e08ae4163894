/*
 * Builds and posts one Android notification from a message, a deep link and channel options. The
 * nested Builder fills a DefaultNotification, and show() in the base class then calls the two
 * hooks overridden here. One hook sets the channel's look and sound, and the other sets the icon,
 * texts, color, big-text style and a tap intent for the deep link.
 */
package com.welvivex.notification.core

import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Context
import android.graphics.Color
import android.media.AudioAttributes
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.welvivex.notification.core.model.DeepLinkModel
import com.welvivex.notification.core.model.NotificationModel
import com.welvivex.notification.core.model.OptionsModel

class DefaultNotification(private val context: Context) : Notification(context) {

    /**
     * Read only from inside show(), so it must be set first, or lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var notification: NotificationModel
    lateinit var deepLink: DeepLinkModel

    /**
     * Called only on API 26+, while the channel is built. It turns lights on in magenta, shows a
     * badge, turns vibration off and plays the default notification sound.
     */
    override fun fillNotificationChannelParams(channel: NotificationChannel) {
        with(channel) {
            setLockscreenVisibility(android.app.Notification.VISIBILITY_PUBLIC)
            lightColor = Color.MAGENTA
            enableLights(true)
            setShowBadge(true)
            enableVibration(false)
            setSound(Settings.System.DEFAULT_NOTIFICATION_URI, createDefaultAudioAttrs())
        }
    }

    override fun fillNotificationParams(builder: NotificationCompat.Builder) {
        with(notification) {
            builder.setSmallIcon(icon)
                .setContentTitle(message.title)
                .setContentText(message.text)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setColor(ContextCompat.getColor(context, R.color.notification_color))
                .setStyle(NotificationCompat.BigTextStyle().bigText(message.text))
        }

        // Tapping fires the deep link intent, and auto-cancel then removes the notification.
        builder.setContentIntent(getPendingIntent())
            .setAutoCancel(true)
    }

    /**
     * Both branches use request code 0 with FLAG_UPDATE_CURRENT, so an existing matching
     * PendingIntent gets this deep link's extras. FLAG_IMMUTABLE is added only from API 23, where
     * it exists.
     */
    private fun getPendingIntent() =
        if (Build.VERSION.SDK_INT >= 23) {
            PendingIntent.getActivity(
                context,
                0,
                deepLink.createIntent(),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            PendingIntent.getActivity(
                context,
                0,
                deepLink.createIntent(),
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

    companion object {

        fun createDefaultAudioAttrs() =
            AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
    }

    /**
     * Each Builder wraps one new DefaultNotification. Skipping setOptions makes show() throw
     * IllegalStateException.
     */
    class Builder(context: Context) {
        private val defaultNotification = DefaultNotification(context)

        fun setNotification(notification: NotificationModel): Builder {
            defaultNotification.notification = notification
            return this
        }

        fun setDeepLink(deepLink: DeepLinkModel): Builder {
            defaultNotification.deepLink = deepLink
            return this
        }

        fun setOptions(options: OptionsModel): Builder {
            defaultNotification.setOptions(options)
            return this
        }

        fun show() = defaultNotification.show()
    }
}
