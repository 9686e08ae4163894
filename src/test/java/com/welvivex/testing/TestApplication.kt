package com.welvivex.testing

import android.app.Application
import android.content.Context

/**
 * The application of the Robolectric tests. Robolectric creates the manifest's receivers together
 * with the application, before any test code runs, and the app's receivers take their
 * dependencies in their constructors (on a device the app's start has wired them by then): the
 * graph is wired here, as soon as the application has its context.
 */
class TestApplication : Application() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        TestGraph.init(this)
    }
}
