/*
 * Builds an explicit ACTION_VIEW intent for a fixed launch activity, carrying the deep link path
 * as a string extra under the given key.
 */
package com.welvivex.notification.core.model

import android.content.ComponentName
import android.content.Intent

data class DeepLinkModel(private val keyDeepLink: String, private val deepLinkPath: String) {

    fun createIntent(): Intent {
        val intent = Intent(Intent.ACTION_VIEW, null)
        intent.component = ComponentName(PACKAGE, "$PACKAGE$ACTIVITY_PATH")
        // Finishes any activities above an existing instance of the target in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra(keyDeepLink, deepLinkPath)
        return intent
    }

    companion object {
        private const val PACKAGE = "com.welvivex.app"
        private const val ACTIVITY_PATH = ".presentation.view.activity.LaunchActivity"
    }
}
