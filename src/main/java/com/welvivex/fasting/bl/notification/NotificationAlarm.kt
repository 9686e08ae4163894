/*
 * Shows a fasting notification when an alarm fires and arms the alarm for the next push. doAlarm
 * first asks fastingGetUseCase for the next push on the io scheduler, then hands the result to
 * runNextWork on the main thread. runNextWork registers an RTC_WAKEUP alarm whose broadcast
 * targets NotificationBroadCastReceiver and carries the title and message extras. Every alarm uses
 * request code ALARM_ID and the same target, so scheduling replaces any earlier alarm and
 * cancelCurrentWork can find it without knowing its extras.
 */
package com.welvivex.fasting.bl.notification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.welvivex.base.common.core.CoreDependencies
import com.welvivex.fasting.api.FastingGetUseCase
import com.welvivex.fasting.api.model.PushModel
import com.welvivex.fasting.bl.utils.NotificationUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

class NotificationAlarm @Inject constructor(
        private var fastingGetUseCase: FastingGetUseCase,
        private var notificationUtils: NotificationUtils
) {
    /**
     * Holds the one pending next-push query, if any. createNextWork clears it before subscribing,
     * so a second doAlarm drops an unfinished earlier query.
     */
    private val compositeDisposable = CompositeDisposable()
    private fun createNextWork() {
        disposePrevious()
        val disposable = fastingGetUseCase.getNextFastingPush()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    runNextWork(it)
                }, {
                    Timber.e(it)
                })
        unsubscribeOnDispose(disposable)
    }

    /**
     * The next alarm is requested before the title and message are checked, so a broken push still
     * keeps the schedule going.
     */
    fun doAlarm(title: String?, message: String?) {
        createNextWork()
        try {
            // Thrown inside the try so a missing value is only logged, on the same path as a
            // failure in showNotification.
            if (title == null || message == null) {
                throw IllegalArgumentException("invalid title: $title or message: $message")
            }
            notificationUtils.showNotification(CoreDependencies.get().provideContext(), title, message)
        } catch (error: Throwable) {
            Timber.e(error)
        }
    }

    private fun disposePrevious() {
        // clear disposes the held subscriptions but leaves the composite usable; dispose would
        // make every later add dispose at once.
        compositeDisposable.clear()
    }

    private fun unsubscribeOnDispose(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    companion object {
        /**
         * Shared by scheduling and cancelling; together with the receiver class it identifies the
         * single alarm.
         */
        private const val ALARM_ID = 200
        /**
         * Extra keys that createBroadcastIntent writes into the broadcast.
         */
        const val PUSH_TITLE = "title"
        const val PUSH_MESSAGE = "message"

        fun cancelCurrentWork() {
            val sv = CoreDependencies.get().provideContext().getSystemService(Context.ALARM_SERVICE)
            val alarmManager = sv as? AlarmManager
            // The null model builds an intent with no extras. PendingIntent matching ignores
            // extras, so it still matches and cancels the scheduled alarm.
            alarmManager?.cancel(createPendingIntent(null))
            Timber.d("all notification works was canceled")
        }

        fun runNextWork(pushModel: PushModel) {
            val sv = CoreDependencies.get().provideContext().getSystemService(Context.ALARM_SERVICE)
            val alarmManager = sv as? AlarmManager
            // pushModel.delay is passed as an absolute wall-clock time in epoch milliseconds,
            // because RTC_WAKEUP expects one. From M, setExactAndAllowWhileIdle fires on time even
            // in Doze; before M, plain set is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager?.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, pushModel.delay, createPendingIntent(pushModel))
            } else {
                alarmManager?.set(AlarmManager.RTC_WAKEUP, pushModel.delay, createPendingIntent(pushModel))
            }
        }

        private fun createPendingIntent(pushModel: PushModel?): PendingIntent {
            // FLAG_UPDATE_CURRENT swaps in the new title and message on an existing matching
            // PendingIntent. FLAG_IMMUTABLE is added only from M.
            return PendingIntent.getBroadcast(CoreDependencies.get().provideContext(), ALARM_ID, createBroadcastIntent(pushModel), if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT)
        }

        private fun createBroadcastIntent(pushModel: PushModel?): Intent {
            return Intent(CoreDependencies.get().provideContext(), NotificationBroadCastReceiver::class.java).apply {
                // A null model leaves the intent without extras; cancelCurrentWork uses only that
                // form.
                pushModel?.let { model ->
                    putExtra(PUSH_TITLE, model.title)
                    putExtra(PUSH_MESSAGE, model.text)
                }
            }
        }
    }
}
