/*
 * Posts the fasting notification. On O and later it first registers the fasting channel, then
 * builds a notification that opens the app's launch activity and posts it under a fixed id.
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

class NotificationUtils @Inject constructor() {

    fun showNotification(context: Context,title: String, message: String) {
        // Runs on every call. For an existing channel id, createNotificationChannel only updates
        // the name and description. The light, sound and vibration settings below therefore take
        // effect only when the channel is first created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name: CharSequence = context.getString(R.string.fasting_channel_name)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(CHANNEL_ID_FASTING, name, importance)
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            channel.lightColor = Color.MAGENTA
            channel.enableLights(true)
            channel.setShowBadge(true)
            channel.enableVibration(false)
            val audioAttributes = AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
            channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, audioAttributes)
            val notificationService = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationService.createNotificationChannel(channel)
        }

        // A fixed request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every
        // notification. This is safe here because getIntent always builds the same intent.
        val pendingIntent = PendingIntent.getActivity(context, 0, getIntent(), if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT)
        val notificationBuilderCompat = NotificationCompat.Builder(context, CHANNEL_ID_FASTING)
                .setSmallIcon(R.drawable.ic_push_notification)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(NotificationCompat.BigTextStyle().bigText(message))
                .setColor(ContextCompat.getColor(context, R.color.accent))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)

        NotificationManagerCompat
                .from(context)
                .notify(0, notificationBuilderCompat.build())
    }

    // Opens the app's launch activity with the fasting deeplink
    private fun getIntent() =
            Intent(Intent.ACTION_VIEW, null).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // The activity is named by fixed package and class strings, so a rename there
                // breaks this intent with no compile error.
                component = ComponentName(PACKAGE, PACKAGE + ACTIVITY_PATH)
                putExtra(KEY_DATA_DEEPLINK, FASTING_DEEPLINK)
            }

    companion object {

        private const val ACTIVITY_PATH = ".presentation.view.activity.LaunchActivity"
        private const val PACKAGE = "com.welvivex.app"
        private const val FASTING_DEEPLINK = "/ration/fasting"
        private const val KEY_DATA_DEEPLINK = "deeplink"
        private const val CHANNEL_ID_FASTING = "NOTIFICATION_CHANNEL_FASTING"

    }
}
