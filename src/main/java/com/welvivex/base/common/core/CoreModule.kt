/*
 * Dagger module built from the Application. It supplies the Application, its application Context,
 * a ResourceWrapper and one configured Gson, and each is singleton-scoped within its component.
 */
package com.welvivex.base.common.core

import android.app.Application
import android.content.Context

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.common.core.network.VerifyEnumTypeAdapterFactory

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
open class CoreModule(private val application: Application) {
    @Provides
    @Singleton
    fun provideApplication(): Application = application

    @Provides
    @Singleton
    fun provideApplicationContext(): Context = application.applicationContext

    /**
     * The Context parameter is supplied by provideApplicationContext.
     */
    @Provides
    @Singleton
    fun provideResourceWrapper(context: Context): ResourceWrapper = ResourceWrapper(context.resources)

    /**
     * This Gson leaves characters such as < and & unescaped, formats and parses Dates with
     * DATE_FORMAT, and registers VerifyEnumTypeAdapterFactory for the types it handles.
     */
    @Provides
    @Singleton
    fun provideGson(): Gson = GsonBuilder()
        .disableHtmlEscaping()
        .setDateFormat(DATE_FORMAT)
        .registerTypeAdapterFactory(VerifyEnumTypeAdapterFactory())
        .create()

    companion object {
        // Millisecond precision with a numeric zone offset such as +0000 from the Z letter.
        private const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
    }
}
