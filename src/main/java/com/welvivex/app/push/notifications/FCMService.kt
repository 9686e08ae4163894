/*
 * Firebase messaging service that turns incoming data messages into notifications and registers
 * new push tokens. When a message carries a push id, the service records an analytics event and
 * reports the RECEIVED state. It then posts a notification whose tap opens LaunchActivity with the
 * deep link and push id as extras. Subscriptions from both paths go into one CompositeDisposable,
 * which is cleared in onDestroy. On API 26 and up, createNotificationChannel must have run
 * beforehand, or the notifications are not shown.
 */
package com.welvivex.app.push.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.os.Build
import android.provider.Settings

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.welvivex.analytics.common.api.AnalyticsUseCase
import com.welvivex.app.R
import com.welvivex.app.presentation.view.activity.LaunchActivity
import com.welvivex.notification.api.NotificationStateUseCase
import com.welvivex.notification.api.RegisterPushTokenUseCase

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

import javax.inject.Inject

import timber.log.Timber

class FCMService : FirebaseMessagingService() {
    private val compositeDisposable = CompositeDisposable()

    /**
     * Injection runs during construction, before any Firebase callback. The lateinit fields below
     * have no initializers, so the injected values are not overwritten.
     */
    init {
        FCMSComponent.get().inject(this)
    }

    @Inject
    lateinit var notificationStateUseCase: NotificationStateUseCase

    @Inject
    lateinit var registerPushTokenUseCase: RegisterPushTokenUseCase

    @Inject
    lateinit var analyticsUseCase: AnalyticsUseCase

    override fun onMessageReceived(message: RemoteMessage) {
        Timber.d(message.data.toString())
        super.onMessageReceived(message)
        // A message without a push id skips analytics and the state change but still gets a
        // notification.
        message.data[KEY_DATA_PUSH_ID]?.let(::receiveNotificationSend)

        val notification = createNotification(message)
        // The message id is the tag and 0 is the id, so each distinct message id gets its own
        // notification.
        NotificationManagerCompat.from(this)
            .notify(message.messageId, 0, notification)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        // The result is ignored and errors are only logged; if the service is destroyed first,
        // clearing the disposable drops this subscription without a retry.
        registerPushTokenUseCase.registerPushToken(token)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { /* no op */ },
                { Timber.e(it) }
            )
            .unsubscribeOnDestroy()
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
    }

    private fun receiveNotificationSend(pushId: String) {
        analyticsUseCase.pushNotificationReceived()
        // The analytics event is sent before this call, whether or not the call succeeds.
        notificationStateUseCase.changeState(pushId, RECEIVED)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { /* no op */ },
                { Timber.e(it) }
            )
            .unsubscribeOnDestroy()
    }

    private fun createNotification(message: RemoteMessage): Notification {
        // Either value is null when its key is missing, and the notification then has no title or
        // body text.
        val title = message.data[KEY_DATA_TITLE]
        val text = message.data[KEY_DATA_MESSAGE]

        val intent = Intent(this, LaunchActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            // The extras reuse the data keys, so LaunchActivity can read them with the same
            // constants; either extra may be null.
            putExtra(KEY_DATA_DEEPLINK, message.data[KEY_DATA_DEEPLINK])
            putExtra(KEY_DATA_PUSH_ID, message.data[KEY_DATA_PUSH_ID])
        }

        // FLAG_IMMUTABLE exists only from API 23. Extras do not count toward PendingIntent
        // identity, so the request code comes from the message id: each message gets its own
        // PendingIntent with its own link and push id. Messages without an id share request code 0
        // (as they share one notification), and FLAG_UPDATE_CURRENT gives it the latest extras.
        val requestCode = message.messageId.hashCode()
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getActivity(
                this, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(
                this, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        // The channel id must match the one in createNotificationChannel. On API 26 and up, the
        // channel, not the priority or defaults, decides importance and sound. Auto-cancel removes
        // the notification once it is tapped.
        return NotificationCompat.Builder(this, CHANNEL_ID_FCM)
            .setSmallIcon(R.drawable.ic_push_notification)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setColor(ContextCompat.getColor(this, R.color.accent))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setDefaults(Notification.DEFAULT_ALL)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
    }

    /**
     * Ties the subscription to the service's lifetime through compositeDisposable; the Boolean
     * result of add is unused.
     */
    private fun Disposable.unsubscribeOnDestroy() = compositeDisposable.add(this)

    companion object {
        // These are keys in the message's data map, and the deeplink and push id keys also name
        // the launch intent's extras.
        const val KEY_DATA_DEEPLINK = "deeplink"
        const val KEY_DATA_MESSAGE = "message"
        const val KEY_DATA_PUSH_ID = "push_id"
        const val KEY_DATA_TITLE = "title"

        private const val RECEIVED = "RECEIVED"
        private const val CHANNEL_ID_FCM = "NOTIFICATION_CHANNEL_FCM"

        fun createNotificationChannel(context: Context) {
            // Notification channels exist only from API 26, so this method does nothing on older
            // versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val name = context.getString(R.string.fcm_channel_name)
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                // Once a channel with this id exists, creating it again updates only its name, so
                // the lights, badge, vibration and sound set here apply only on first creation.
                val channel = NotificationChannel(CHANNEL_ID_FCM, name, importance).apply {
                    lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                    lightColor = Color.MAGENTA
                    enableLights(true)
                    setShowBadge(true)
                    enableVibration(false)

                    val attributes = AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build()

                    setSound(Settings.System.DEFAULT_NOTIFICATION_URI, attributes)
                }

                val notificationManager = context.getSystemService(
                    Context.NOTIFICATION_SERVICE
                ) as NotificationManager
                notificationManager.createNotificationChannel(channel)
            }
        }
    }
}
