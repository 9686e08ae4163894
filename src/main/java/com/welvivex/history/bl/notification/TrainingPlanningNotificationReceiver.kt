/*
 * Turns an incoming broadcast into a training-planning notification. Construction injects a
 * ResourceWrapper through HistoryBlComponent, and each onReceive builds a fresh
 * DefaultNotification.Builder carrying a deep link, an icon with title and text, and channel
 * options, then calls show on it. Title, text and channel name are read through the wrapper. The
 * channel id, notification id and deep-link key and path are fixed constants in the companion.
 */
package com.welvivex.history.bl.notification

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.welvivex.base.common.ResourceWrapper
import com.welvivex.history.bl.HistoryBlComponent
import com.welvivex.history.bl.R
import com.welvivex.notification.core.DefaultNotification
import com.welvivex.notification.core.model.DeepLinkModel
import com.welvivex.notification.core.model.MessageModel
import com.welvivex.notification.core.model.NotificationModel
import com.welvivex.notification.core.model.OptionsModel

import javax.inject.Inject

class TrainingPlanningNotificationReceiver : BroadcastReceiver() {

    @Inject
    lateinit var resourceWrapper: ResourceWrapper

    /**
     * Injection runs in the initializer, so resourceWrapper is set before onReceive can read it. A
     * new component is built for every receiver instance.
     */
    init {
        HistoryBlComponent.build().inject(this)
    }

    override fun onReceive(context: Context, intent: Intent) {
        createNotification(context).show()
    }

    /**
     * Only assembles the builder; nothing is shown until the caller invokes show on the result.
     */
    private fun createNotification(context: Context): DefaultNotification.Builder {
        return DefaultNotification.Builder(context)
            .setDeepLink(
                DeepLinkModel(
                    keyDeepLink = KEY,
                    deepLinkPath = PATH
                )
            )
            .setNotification(
                NotificationModel(
                    icon = R.drawable.ic_push_notification,
                    message = MessageModel(
                        title = resourceWrapper.getString(R.string.training_planning_notification_title),
                        text = resourceWrapper.getString(R.string.training_planning_notification_message)
                    )
                )
            )
            .setOptions(
                options = OptionsModel(
                    channelId = CHANNEL_ID,
                    channelName = resourceWrapper.getString(R.string.training_planning_channel_name),
                    importance = NotificationManager.IMPORTANCE_DEFAULT,
                    notificationId = NOTIFICATION_ID
                )
            )
    }

    companion object {
        private const val CHANNEL_ID = "NOTIFICATION_CHANNEL_TRAINING_PLANNING"
        private const val NOTIFICATION_ID = 1187
        private const val KEY = "deeplink"
        private const val PATH = "/trainings"
    }
}
