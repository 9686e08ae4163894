/*
 * Stand-in for the Facebook SDK's deferred app links (not served here): with no Facebook install
 * attribution there is never a deferred link, so the callback is told none.
 */
package com.facebook.applinks

import android.content.Context
import android.net.Uri

class AppLinkData private constructor(val targetUri: Uri?) {

    fun interface CompletionHandler {
        fun onDeferredAppLinkDataFetched(appLinkData: AppLinkData?)
    }

    companion object {
        @JvmStatic
        fun fetchDeferredAppLinkData(context: Context, handler: CompletionHandler) {
            handler.onDeferredAppLinkDataFetched(null)
        }
    }
}
