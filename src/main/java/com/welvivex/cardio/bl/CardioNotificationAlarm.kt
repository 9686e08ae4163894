/*
 * Schedules and cancels an exact wake-up alarm that broadcasts to
 * CardioNotificationBroadCastReceiver, and shows the cardio notification when that receiver calls
 * doAlarm. The companion functions are static and take the context from CoreDependencies, so they
 * can run outside the Dagger graph. runNextWork and cancelCurrentWork both build an equal
 * PendingIntent, with the same request code and the same explicit Intent, which is how a cancel
 * finds the alarm set earlier.
 */
package com.welvivex.cardio.bl

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.welvivex.base.common.core.CoreDependencies
import javax.inject.Inject
import timber.log.Timber

class CardioNotificationAlarm @Inject constructor(
    private val notificationUtils: CardioNotificationUtils,
) {

    /**
     * Any failure while showing the notification is logged and swallowed, so the broadcast does
     * not crash the receiver.
     */
    fun doAlarm() {
        try {
            notificationUtils.showNotification()
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }

    companion object {
        /**
         * This request code is shared by every alarm PendingIntent, so scheduling again replaces
         * the pending alarm instead of adding a second one.
         */
        private const val ALARM_ID = 201

        /**
         * time is an absolute wall-clock time in milliseconds, because the alarm uses RTC_WAKEUP.
         * On Android 12 and later, if exact alarms are not allowed, nothing is scheduled and no
         * error is raised.
         */
        fun runNextWork(time: Long) {
            (CoreDependencies.get().provideContext().getSystemService(Context.ALARM_SERVICE) as? AlarmManager)?.also { alarmManager ->
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // This variant still fires while the device is in Doze idle mode.
                        alarmManager.setExactAndAllowWhileIdle(
                            AlarmManager.RTC_WAKEUP,
                            time,
                            createPendingIntent()
                        )
                    } else {
                        alarmManager.setExact(
                            AlarmManager.RTC_WAKEUP,
                            time,
                            createPendingIntent()
                        )
                    }
                }
            }
        }

        fun cancelCurrentWork() {
            (CoreDependencies.get().provideContext().getSystemService(Context.ALARM_SERVICE) as? AlarmManager)?.also {
                it.cancel(createPendingIntent())
            }
        }

        /**
         * FLAG_IMMUTABLE is only passed from API level 23 onward, where it exists.
         * FLAG_UPDATE_CURRENT reuses the single PendingIntent for ALARM_ID.
         */
        private fun createPendingIntent(): PendingIntent {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.getBroadcast(
                    CoreDependencies.get().provideContext(),
                    ALARM_ID,
                    createBroadcastIntent(),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                PendingIntent.getBroadcast(
                    CoreDependencies.get().provideContext(),
                    ALARM_ID,
                    createBroadcastIntent(),
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
        }

        private fun createBroadcastIntent(): Intent {
            return Intent(
                CoreDependencies.get().provideContext(),
                CardioNotificationBroadCastReceiver::class.java
            );
        }
    }
}
