package com.welvivex.testing

import android.app.Application
import android.content.ContentProvider
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.startup.AppInitializer
import androidx.work.impl.WorkManagerImpl
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Lets a test run on the app's own application, WelvivexApp (`@Config(application =
 * WelvivexApp::class, shadows = [WiredApplication::class])`). Robolectric creates the manifest's
 * receivers right after attaching the application and before its onCreate, and the receivers build
 * their components in their constructors (on a device the app's start has wired them by then): so
 * the graph is wired, and the stand-in server set, as soon as the application has its context.
 * WelvivexApp's onCreate then runs whole, after the manifest's content providers are created as
 * Android creates them (androidx.startup's, which starts WorkManager; the FileProvider).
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

    /** Application.onCreate, which the app's onCreate calls first: the providers come before its own start. */
    @Implementation
    protected fun onCreate() {
        // The device is online: its network validated, which Robolectric's is not by default.
        val connectivity = application.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // A process starts WorkManager and androidx.startup once: an earlier test's are forgotten.
        listOf(AppInitializer::class.java to "sInstance", WorkManagerImpl::class.java to "sDefaultInstance", WorkManagerImpl::class.java to "sDelegatedInstance")
            .forEach { (type, name) -> type.getDeclaredField(name).apply { isAccessible = true }.set(null, null) }
        application.packageManager.getPackageInfo(application.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty().forEach { info ->
            val provider = Class.forName(info.name).getDeclaredConstructor().newInstance() as ContentProvider
            provider.attachInfo(application, info)
            info.authority.split(';').forEach { ShadowContentResolver.registerProviderInternal(it, provider) }
        }
    }
}
