package com.welvivex.history.bl.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.welvivex.history.bl.HistoryBlComponent
import com.welvivex.history.bl.TrainingPlanningRepository
import javax.inject.Inject

/**
 * Alarms do not survive a restart of the device, so the training reminders are set again after
 * it boots.
 */
class TrainingPlanningBootReceiver : BroadcastReceiver() {

    @Inject
    lateinit var repository: TrainingPlanningRepository

    init {
        HistoryBlComponent.build().inject(this)
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            repository.rescheduleNotification()
        }
    }
}
