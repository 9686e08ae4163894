/*
 * Common activity base that wraps the incoming context with the app locale and sets the subclass
 * layout. For activities implementing HasComponent it runs initComponent after the content view
 * exists, then calls calculateDensity.
 */
package com.welvivex.base.presentation.base

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import com.welvivex.base.common.lang.setAppLocale
import com.welvivex.base.presentation.di.HasComponent
import com.welvivex.base.presentation.utils.calculateDensity

abstract class BaseActivity : AppCompatActivity() {

    @get:LayoutRes
    abstract val layoutResId: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutResId)
        if (this is HasComponent<*>) {
            initComponent()
        }

        calculateDensity()
    }

    override fun attachBaseContext(base: Context) {
        //UPDATE APP RESOURCES TO LOCALE
        val newBase = ContextWrapper(base.setAppLocale())
        super.attachBaseContext(newBase)
    }

    fun <T> presentActivity(
        activityClass: Class<T>,
        removeLast: Boolean,
        bundle: Bundle? = null
    ) {
        val intent = Intent(this, activityClass)
        bundle?.let { extras -> intent.putExtras(extras) }
        // With removeLast, CLEAR_TOP and SINGLE_TOP reuse an existing instance of the target
        // activity in the task, and this activity is finished so it does not stay behind the new
        // one.
        if (removeLast) {
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            finish()
        }
        startActivity(intent)
    }

    companion object {
        const val DEFAULT_LAYOUT_RES_ID = -1
    }
}
