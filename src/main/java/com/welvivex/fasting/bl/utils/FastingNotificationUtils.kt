/*
 * Builds and posts the fasting notification. On Android O and later, showNotification first
 * registers the channel and then builds a PendingIntent around getIntent's explicit intent. It
 * posts under a fixed id, so the steps must run in this order: the channel must exist before
 * notify is called.
 */
package com.welvivex.fasting.bl.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.os.Build
import android.provider.Settings

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.welvivex.fasting.bl.R

import javax.inject.Inject

/**
 * Posts fasting notifications on one fixed channel that open the launch activity of com.welvivex.app
 * with the fasting deeplink.
 */
class FastingNotificationUtils @Inject constructor() {
    fun showNotification(context: Context, title: String, message: String) {
        // Channels exist only from API 26, and notifications posted on an unregistered channel are
        // not shown. Calling this again with the same id does not override settings the user has
        // changed, such as importance or sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName = context.getString(R.string.fasting_channel_name)
            val channel = NotificationChannel(CHANNEL_ID_FASTING, channelName, NotificationManager.IMPORTANCE_DEFAULT)
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            channel.lightColor = Color.MAGENTA
            channel.enableLights(true)
            channel.setShowBadge(true)
            channel.enableVibration(false)
            val audioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
            val ringtone = Settings.System.DEFAULT_NOTIFICATION_URI
            channel.setSound(ringtone, audioAttributes)
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }

        var pendingIntent: PendingIntent?
        pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getActivity(
                context,
                0,
                getIntent(),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(
                context,
                0,
                getIntent(),
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        // PRIORITY_HIGH and DEFAULT_ALL only take effect below API 26; on newer versions the
        // channel's importance and sound apply instead.
        val notificationBuilder = NotificationCompat.Builder(context, CHANNEL_ID_FASTING)
            .setSmallIcon(R.drawable.ic_push_notification)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setColor(ContextCompat.getColor(context, R.color.accent))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

        val notificationManager = NotificationManagerCompat.from(context)
        val notification = notificationBuilder.build()
        // The id is always 0, so a new fasting notification replaces the one already shown instead
        // of stacking beside it.
        notificationManager.notify(0, notification)
    }

    /**
     * Names an explicit component in a different package, so the notification opens that app's
     * launch activity rather than an activity in this module.
     */
    private fun getIntent(): Intent {
        val intent = Intent(Intent.ACTION_VIEW, null)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Explicit component in another package, for example "com.welvivex.app" plus ACTIVITY_PATH
        // gives "com.welvivex.app.presentation.view.activity.LaunchActivity".
        intent.component = ComponentName(PACKAGE, PACKAGE + ACTIVITY_PATH)
        // The launch activity receives the fasting route under the key "deeplink".
        intent.putExtra(KEY_DATA_DEEPLINK, FASTING_DEEPLINK)
        return intent
    }

    companion object {
        private const val CHANNEL_ID_FASTING = "NOTIFICATION_CHANNEL_FASTING"
        private const val FASTING_DEEPLINK = "/ration/fasting"
        private const val PACKAGE = "com.welvivex.app"
        private const val ACTIVITY_PATH = ".presentation.view.activity.LaunchActivity"
        private const val KEY_DATA_DEEPLINK = "deeplink"
    }
}
