package com.welvivex.testing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.navigation.presentation.screen.activity.ActivityScreen
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Drives screens in tests: starts an Activity the way the Router does (its params under
 * ActivityScreen.BUNDLE_KEY), lets the presenters' background work finish, and reads or taps views.
 */
object Ui {

    /** Starts the screen's Activity with its initial params and waits until its work is shown. */
    @Suppress("UNCHECKED_CAST")
    fun <A : Activity> start(screen: ActivityScreen, params: InitialParams? = null): A =
        start(screen.clazz as Class<A>, params)

    fun <A : Activity> start(clazz: Class<A>, params: InitialParams? = null): A {
        val intent = Intent(RuntimeEnvironment.getApplication(), clazz)
        if (params != null) intent.putExtra(ActivityScreen.BUNDLE_KEY, params)
        return Robolectric.buildActivity(clazz, intent).setup().get().also { settle() }
    }

    /** The Activity the screen under test started last (through the Router or an Intent). */
    fun <A : Activity> startNext(from: Activity): A {
        val intent = shadowOf(from).nextStartedActivity ?: error("no Activity was started")
        @Suppress("UNCHECKED_CAST")
        val clazz = Class.forName(intent.component!!.className) as Class<A>
        return Robolectric.buildActivity(clazz, intent).setup().get().also { settle() }
    }

    /** Runs the main looper until the background work (network, database) has been shown. */
    fun settle(millis: Long = 300) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        } while (System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Lets [millis] pass on the device's clock too (for the screens' delayed steps), and in real time for the background work. */
    fun pass(millis: Long) {
        repeat((millis / 50).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Waits up to [timeoutMillis] for [condition], running the main looper meanwhile. */
    fun waitFor(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "condition not met in $timeoutMillis ms" }
            Thread.sleep(20)
        }
    }

    /** The texts of the visible TextViews under [root], as the user reads them. */
    fun texts(root: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView && !view.text.isNullOrBlank()) out += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return out
    }

    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    fun click(view: View) {
        check(view.isShown) { "view ${view.id} is not shown" }
        view.performClick()
        settle()
    }

    fun type(view: EditText, text: String) {
        view.setText(text)
        settle()
    }
}
