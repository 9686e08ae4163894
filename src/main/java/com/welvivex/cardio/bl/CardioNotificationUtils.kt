/*
 * Posts the cardio reminder notification. On Android O and later it first registers the channel,
 * then builds a tap action that opens the app's launch activity with a deeplink extra, and then
 * posts a notification with a fixed title and message. Registering the channel on every call is
 * harmless, because creating a channel with an existing id does not reset settings the user
 * changed.
 */
package com.welvivex.cardio.bl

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
import javax.inject.Inject

class CardioNotificationUtils @Inject constructor(
    private val context: Context,
) {

    fun showNotification() {
        // Notification channels exist only from API level 26. Below that, NotificationCompat takes
        // sound, lights and priority from the builder fields.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name: CharSequence = context.getString(R.string.cardio_channel_name)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val notificationChannel = NotificationChannel(CHANNEL_ID, name, importance)
            // Once a channel exists, its importance, lights, sound and vibration are fixed.
            // Changing these lines affects existing installs only if the channel id changes or the
            // app data is cleared.
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            notificationChannel.lightColor = Color.MAGENTA
            notificationChannel.enableLights(true)
            notificationChannel.setShowBadge(true)
            notificationChannel.enableVibration(false)

            val audioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()

            notificationChannel.setSound(
                Settings.System.DEFAULT_NOTIFICATION_URI,
                audioAttributes
            )

            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
        }

        // Request code 0 with FLAG_UPDATE_CURRENT means repeated notifications share one
        // PendingIntent, and its extras are refreshed each time.
        val intent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getActivity(
                context, 0, getIntent(),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            PendingIntent.getActivity(
                context, 0, getIntent(),
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        // The builder must use the same CHANNEL_ID as the registered channel. setDefaults(-1) is
        // DEFAULT_ALL, which asks for default sound, vibration and lights on versions without
        // channels.
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_push_notification)
            .setContentTitle(context.getString(R.string.cardio_notification_title))
            .setContentText(context.getString(R.string.cardio_notification_message))
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(context.getString(R.string.cardio_notification_message))
            )
            .setColor(ContextCompat.getColor(context, R.color.accent))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setDefaults(-1)
            .setContentIntent(intent)
            .setAutoCancel(true)

        // The notification id is fixed at 0, so a new reminder replaces any earlier one still
        // shown. Auto-cancel removes it when the user taps it.
        NotificationManagerCompat.from(context).notify(0, builder.build())
    }

    private fun getIntent(): Intent {
        // The action carries no data, so the explicit component set below decides which activity
        // opens.
        return Intent(Intent.ACTION_VIEW, null).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // Targets an activity in another package by its literal class name, for example
            // com.welvivex.app.presentation.view.activity.LaunchActivity. A rename there is caught
            // only at runtime.
            component = ComponentName(
                PACKAGE,
                PACKAGE + ACTIVITY_PATH
            )
            // Sends DEEPLINK under KEY_DATA_DEEPLINK for the opened activity to read.
            putExtra(KEY_DATA_DEEPLINK, DEEPLINK)
        }
    }

    private companion object {
        /**
         * Renaming this id creates a new channel and leaves the old one listed in the system
         * settings.
         */
        const val CHANNEL_ID = "NOTIFICATION_CHANNEL_CARDIO"
        /**
         * PACKAGE is both the component's package and the prefix of ACTIVITY_PATH, which together
         * form the full class name.
         */
        const val PACKAGE = "com.welvivex.app"
        const val ACTIVITY_PATH = ".presentation.view.activity.LaunchActivity"
        const val DEEPLINK = "/cardio"
        const val KEY_DATA_DEEPLINK = "deeplink"
    }
}
