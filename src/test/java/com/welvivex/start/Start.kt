package com.welvivex.start

import android.app.Activity
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.firebase.messaging.RemoteMessage
import com.welvivex.app.presentation.WelvivexApp
import com.welvivex.app.push.notifications.FCMService
import com.welvivex.testing.WiredApplication
import com.welvivex.testing.Ui
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Starts the app as Android does, under Robolectric: WelvivexApp (its whole onCreate) and the
 * manifest's launcher activity, against the stand-in server run in-process on a loopback port,
 * then follows the steps given in the `steps` property and prints, after each, the screen's visible
 * texts with their view id names. Steps, separated by `;`:
 * `tap:idName` (or `tap:idName#2` for the second such view, or `tap:"Shown text"`),
 * `type:idName=text`, `back`, `wait:millis`, `open:welvivex://app/path?query` (a link as a push
 * hands it to the app), `push:title=Title|message=Text|deeplink=welvivex://app/path|push_id=id`
 * (a server push as the messaging host delivers it, with those data keys), `notification:Title`
 * (a tap on the shown notification of that title).
 * The feature toggles come from the `toggles` property (`NAME=VALUE,...`), as a remote
 * configuration leaves them on the device.
 *
 *     mvn -o -q test -Dtest=Start -Dsteps='tap:"Next"; back'
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = WelvivexApp::class, shadows = [WiredApplication::class], qualifiers = "w411dp-h2000dp")
class Start {

    private val screens = mutableListOf<Pair<ActivityController<out Activity>, Intent?>>()
    /** How far waits have moved the device's clock on beyond this machine's. */
    private var leapt = 0L
    private val top: Activity get() = screens.last().first.get()
    /** The app's messaging service, as the messaging host starts it for the first message. */
    private val messaging by lazy { Robolectric.buildService(FCMService::class.java).create().get() }
    private var pushes = 0

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        System.getProperty("toggles").orEmpty().split(',').filter { '=' in it }
            .fold(app.getSharedPreferences("com.welvivex.app.TOGGLES", Context.MODE_PRIVATE).edit()) { edit, toggle ->
                edit.putString(toggle.substringBefore('=').trim(), toggle.substringAfter('=').trim())
            }.commit()
        // Animations move on with the clock alone: a screen that animates without end lets a step end.
        ShadowChoreographer.setPaused(true)
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(launcher, PackageManager.GET_META_DATA).first().activityInfo
        start(Intent(launcher).setClassName(app, info.targetActivity ?: info.name), null)
        show("start")
        System.getProperty("steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }.forEach { step ->
            perform(step)
            show(step)
        }
    }

    private fun perform(step: String) {
        val name = step.substringBefore(':')
        val arg = step.substringAfter(':', "")
        when (name) {
            // as a touch, a tap on a disabled view does nothing
            "tap" -> find(arg).let { if (it.isEnabled) it.performClick() }
            "type" -> (find(arg.substringBefore('=')) as EditText).setText(arg.substringAfter('='))
            "back" -> top.onBackPressed()
            "wait" -> {
                // beyond a minute, the clock leaps a minute at a time; alarms go off as it passes them
                repeat((arg.toLong() / 60_000).toInt()) {
                    leapt += 60_000
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
                    ringAlarms()
                    Ui.settle(20)
                }
                pass(arg.toLong() % 60_000)
                ringAlarms()
            }
            "open" -> {
                while (screens.size > 1) finishTop()
                val intent = Intent(top, top.javaClass).putExtra("deeplink", arg).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                screens.last().first.newIntent(intent)
            }
            "push" -> {
                // a message as the messaging host delivers it: its data's keys and values
                val data = arg.split('|').associate { it.substringBefore('=').trim() to it.substringAfter('=').trim() }
                messaging.onMessageReceived(RemoteMessage("message-${++pushes}", data))
            }
            "notification" -> {
                val shown = notifications().first { it.notification.extras.getString(Notification.EXTRA_TITLE) == arg }
                if (shown.notification.flags and Notification.FLAG_AUTO_CANCEL != 0) notificationManager().cancel(shown.tag, shown.id)
                while (screens.size > 1) finishTop()
                screens.last().first.newIntent(shadowOf(shown.notification.contentIntent).savedIntent)
            }
            else -> error("unknown step '$step'")
        }
        settle()
    }

    private fun ringAlarms() {
        val alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager::class.java))
        alarms.scheduledAlarms.filter {
            val wallClock = it.type == AlarmManager.RTC || it.type == AlarmManager.RTC_WAKEUP
            it.triggerAtTime <= if (wallClock) System.currentTimeMillis() + leapt else SystemClock.elapsedRealtime()
        }.forEach { if (it in alarms.scheduledAlarms) alarms.fireAlarm(it) }
    }

    /** Runs the app until it is idle, opening the screens it started and closing those it finished. */
    private fun settle() {
        pass(3000)
        while (true) {
            if (top.isFinishing && screens.size > 1) {
                finishTop()
                continue
            }
            val next = shadowOf(top).nextStartedActivityForResult ?: break
            val intent = next.intent
            val component = intent.component
            if (intent.action == Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM) {
                // the user allows the app's exact alarms in the settings and comes back
                ShadowAlarmManager.setCanScheduleExactAlarms(true)
                println("(settings: exact alarms allowed)")
                screens.last().first.pause().stop().restart().resume()
                pass(3000)
                continue
            }
            if (component == null) {
                println("(opened outside the app: ${intent.action} ${intent.data ?: intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.data ?: ""})")
                continue
            }
            start(intent, if (next.requestCode >= 0) next.intent else null)
        }
    }

    /**
     * Lets the app run for the given time. A screen the app recreates (a language change) gets its
     * window's focus once a frame has drawn it: Robolectric's recreate asks for it at once, before
     * any frame, as frames wait for the clock while the Choreographer is paused.
     */
    private fun pass(millis: Long) {
        try {
            Ui.pass(millis)
        } catch (e: NullPointerException) {
            if (e.stackTrace.none { it.className == ActivityController::class.java.name && it.methodName == "recreate" }) throw e
            Ui.pass(millis)
            screens.last().first.windowFocusChanged(true).topActivityResumed(true)
        }
    }

    private fun start(intent: Intent, forResult: Intent?) {
        screens.lastOrNull()?.first?.pause()?.stop()
        @Suppress("UNCHECKED_CAST")
        val clazz = Class.forName(intent.component!!.className) as Class<Activity>
        screens += Robolectric.buildActivity(clazz, intent).setup() to forResult
        pass(1500)
    }

    private fun finishTop() {
        val (finished, request) = screens.removeAt(screens.size - 1)
        val activity = finished.get()
        finished.pause().stop().destroy()
        if (request != null) shadowOf(top).receiveResult(request, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        screens.last().first.restart().resume()
        pass(1500)
    }

    /** The dialogs showing, the latest on top, then the screen. */
    private fun roots(): List<View> =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.distinct().reversed().mapNotNull { it.window?.decorView } + top.window.decorView

    private fun find(target: String): View {
        val found = mutableListOf<View>()
        val text = target.removeSurrounding("\"").takeIf { target.startsWith("\"") }
        val id = target.substringBefore('#')
        val index = target.substringAfter('#', "1").toInt() - 1
        roots().forEach { root ->
            walk(root) { view ->
                if (text != null) {
                    if (view is TextView && view.text.toString() == text) found += clickable(view)
                } else if (idName(view) == id) {
                    found += view
                }
            }
        }
        return found.getOrNull(if (text != null) 0 else index) ?: error("no view '$target' is shown")
    }

    private fun clickable(view: View): View {
        var at: View = view
        while (!at.isClickable && at.parent is View) at = at.parent as View
        return if (at.isClickable) at else view
    }

    private fun walk(view: View, visit: (View) -> Unit) {
        if (!view.isShown) return
        visit(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i), visit)
    }

    private fun idName(view: View): String? =
        if (view.id == View.NO_ID || view.id ushr 24 == 0) null
        else runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()

    private fun notificationManager() = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)

    private fun notifications() = notificationManager().activeNotifications.toList()

    private fun show(step: String) {
        println("== $step -> ${top.javaClass.simpleName}")
        notifications().forEach {
            println("  (notification) ${it.notification.extras.getString(Notification.EXTRA_TITLE)}: ${it.notification.extras.getCharSequence(Notification.EXTRA_TEXT)}")
        }
        roots().forEach { root ->
            walk(root) { view ->
                val id = idName(view) ?: "-"
                when {
                    view is EditText -> println("  $id: [${view.text.ifEmpty { view.hint ?: "" }}]")
                    view is android.widget.CompoundButton -> println("  $id: ${if (view.isChecked) "[x]" else "[ ]"} ${view.text}")
                    view is TextView && !view.text.isNullOrBlank() -> println("  $id: ${view.text}")
                    view.isClickable && view.id != View.NO_ID && view !is ViewGroup -> println("  $id: (tap)")
                }
            }
        }
    }
}
