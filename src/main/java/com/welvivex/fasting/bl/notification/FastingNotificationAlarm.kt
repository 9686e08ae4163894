/*
 * Schedules exact wake-up alarms for fasting pushes and shows the notification when one fires.
 * When the broadcast arrives, doAlarm first asks ActiveFastingRepository for the push after the
 * one that just fired, and then shows the current notification. It hands the result to runNextWork
 * on the main thread, so each fired alarm schedules its successor. Every alarm uses the same
 * request code, so a new schedule replaces the pending one, and cancelCurrentWork cancels it by
 * building a matching PendingIntent.
 */
package com.welvivex.fasting.bl.notification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.base.common.rx.observeOnMainThread
import com.welvivex.base.common.rx.subscribeOnIo
import com.welvivex.fasting.api.model.FastingPushModel
import com.welvivex.fasting.bl.fasting.ActiveFastingRepository
import com.welvivex.fasting.bl.utils.FastingNotificationUtils

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

import javax.inject.Inject

import timber.log.Timber

class FastingNotificationAlarm @Inject constructor(
    private var notificationUtils: FastingNotificationUtils,
    private val activeFastingRepository: ActiveFastingRepository
) {

    private val compositeDisposable = CompositeDisposable()

    private fun createNextWork(previousPushId: Int?) {
        // Clearing first keeps at most one lookup alive, so a slower earlier lookup cannot
        // schedule an outdated push.
        disposePrevious()

        val disposable = activeFastingRepository.getNextFastingPush(previousPushId)
            .subscribeOnIo()
            .observeOnMainThread()
            .subscribe({ result ->
                runNextWork(result)
            }, { t ->
                Timber.e(t)
            })
        unsubscribeOnDispose(disposable)
    }

    fun doAlarm(id: Int?, title: String?, message: String?) {
        // This runs before validation, so the chain continues even when the extras are missing; a
        // null id is passed to the repository as is.
        createNextWork(id)

        try {
            // The receiver turns a missing id into -1, not null, so this check only catches a null
            // intent or missing strings.
            if (id == null || title == null || message == null) {
                throw IllegalArgumentException("invalid title: $id, $title or message: $message")
            }
            notificationUtils.showNotification(
                CoreDependencies.get().provideContext(),
                title,
                message
            )
        } catch (t: Throwable) {
            Timber.e(t)
        }
    }

    private fun disposePrevious() {
        // clear() disposes the current subscriptions but leaves the container usable for the next
        // add, unlike dispose().
        compositeDisposable.clear()
    }

    private fun unsubscribeOnDispose(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    companion object {
        const val PUSH_TITLE = "title"
        const val PUSH_MESSAGE = "message"
        const val PUSH_ID = "id"
        private const val ALARM_ID = 200

        fun cancelCurrentWork() {
            val alarmManager =
                CoreDependencies.get().provideContext()
                    .getSystemService(Context.ALARM_SERVICE) as? AlarmManager
            // Cancel matching ignores extras, so this empty intent with the same component and
            // ALARM_ID matches whatever alarm is scheduled.
            alarmManager?.cancel(createPendingIntent(null))

            Timber.d("all notification works was canceled")
        }

        fun runNextWork(pushModel: FastingPushModel) {
            Timber.d(pushModel.toString())
            val alarmManager =
                CoreDependencies.get().provideContext()
                    .getSystemService(Context.ALARM_SERVICE) as? AlarmManager
            
            // On Android 12 and later, without exact-alarm permission or an AlarmManager, nothing
            // is scheduled and the chain of pushes stops silently.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && alarmManager?.canScheduleExactAlarms() != true) {
                return
            }

            // On these versions setExactAndAllowWhileIdle lets the alarm fire during Doze; the
            // older branch uses setExact.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager?.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    pushModel.time,
                    createPendingIntent(pushModel)
                )
            } else {
                alarmManager?.setExact(
                    AlarmManager.RTC_WAKEUP,
                    pushModel.time,
                    createPendingIntent(pushModel)
                )
            }
        }

        /**
         * FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with this request
         * code, so the latest push's title, text and id win.
         */
        private fun createPendingIntent(pushModel: FastingPushModel?) =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.getBroadcast(
                    CoreDependencies.get().provideContext(),
                    ALARM_ID,
                    createBroadcastIntent(pushModel),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                PendingIntent.getBroadcast(
                    CoreDependencies.get().provideContext(),
                    ALARM_ID,
                    createBroadcastIntent(pushModel),
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            }

        private fun createBroadcastIntent(pushModel: FastingPushModel?) =
            Intent(
                CoreDependencies.get().provideContext(),
                NotificationBroadCastReceiver::class.java
            ).apply {
                // A null model gives an intent without extras, which here is only used for
                // cancelling.
                pushModel?.run {
                    putExtra(PUSH_TITLE, title)
                    putExtra(PUSH_MESSAGE, text)
                    putExtra(PUSH_ID, id)
                }
            }
    }
}
