package com.welvivex.base.presentation.view

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import java.lang.ref.WeakReference

/**
 * The WebChromeClient of the article pages: a page's full-screen view (a video in full screen) is
 * shown over the activity it is given, and removed when the page leaves full screen.
 */
class ChromeWebViewClient(private val activity: WeakReference<Activity>) : WebChromeClient() {

    private var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        val decor = activity.get()?.window?.decorView as? ViewGroup
        if (customView != null || decor == null) {
            callback.onCustomViewHidden()
            return
        }
        customView = view
        customViewCallback = callback
        decor.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun onHideCustomView() {
        val view = customView ?: return
        (view.parent as? ViewGroup)?.removeView(view)
        customView = null
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
    }
}
