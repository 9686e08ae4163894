/*
 * Dagger providers, each scoped to PerDomain so the component keeps one instance. They return the
 * Amplitude, Firebase Analytics and Facebook event clients, along with the AppsFlyer and myTracker
 * initializers, each built from the application or context.
 */
package com.welvivex.analytics.common.bl

import android.app.Application
import android.content.Context
import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.welvivex.analytics.common.AFInitializer
import com.welvivex.analytics.common.MyTrackerInitializer
import com.welvivex.base.api.PerDomain
import dagger.Module
import dagger.Provides

/**
 * The analytics SDK clients and their initializers.
 */
@Module
class AnalyticsModule {

    /**
     * initialize is called on the Amplitude singleton, and the client it returns is the one
     * injected.
     */
    @Provides
    @PerDomain
    fun provideAmplitude(application: Application): AmplitudeClient =
        Amplitude.getInstance().initialize(application, AMPLITUDE_KEY)

    @Provides
    @PerDomain
    fun provideFirebaseAnalytics(context: Context): FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    @Provides
    @PerDomain
    fun provideAppEventsLogger(context: Context): AppEventsLogger = AppEventsLogger.newLogger(context)

    /**
     * Only the initializer is built here; its code decides when the SDK actually starts.
     */
    @Provides
    @PerDomain
    fun provideAfInitializer(application: Application): AFInitializer = AFInitializer(application)

    @Provides
    @PerDomain
    fun provideMyTrackerInitializer(application: Application): MyTrackerInitializer =
        MyTrackerInitializer(application)

    companion object {
        // The key passed to Amplitude initialize in provideAmplitude.
        private const val AMPLITUDE_KEY = "YOUR_AMPLITUDE_API_KEY"
    }
}
