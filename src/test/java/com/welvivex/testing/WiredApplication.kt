package com.welvivex.testing

import android.app.Application
import android.content.Context
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowApplication

/**
 * Lets a test run on the app's own application, WelvivexApp (`@Config(application =
 * WelvivexApp::class, shadows = [WiredApplication::class])`). Robolectric creates the manifest's
 * receivers right after attaching the application and before its onCreate, and the receivers build
 * their components in their constructors (on a device the app's start has wired them by then): so
 * the graph is wired, and the stand-in server set, as soon as the application has its context.
 * WelvivexApp's onCreate then runs whole.
 */
@Implements(Application::class)
class WiredApplication : ShadowApplication() {

    @RealObject
    private lateinit var application: Application

    override fun callAttach(context: Context) {
        super.callAttach(context)
        TestGraph.server
        TestGraph.init(application)
    }
}
