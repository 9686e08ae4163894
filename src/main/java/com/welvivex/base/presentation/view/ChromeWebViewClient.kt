package com.welvivex.base.presentation.view

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import java.lang.ref.WeakReference

/**
 * The WebChromeClient of the app's article pages: a video the page plays in full screen is shown
 * over the whole activity, and taken away again when the page leaves full screen. The activity is
 * held weakly, so the client does not keep it alive.
 */
class ChromeWebViewClient(private val activityReference: WeakReference<Activity>) : WebChromeClient() {

    private var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        // A second full-screen view replaces none: the page is told to leave it at once.
        val decor = activityReference.get()?.window?.decorView as? ViewGroup
        if (customView != null || decor == null) {
            callback.onCustomViewHidden()
            return
        }
        customView = view
        customViewCallback = callback
        decor.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun onHideCustomView() {
        val view = customView ?: return
        (view.parent as? ViewGroup)?.removeView(view)
        customView = null
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
    }
}
