/*
 * Declares the objects the core graph hands to other code: the Application, its Context, helpers
 * for resources, dates, devices, files and numbers, and the configured Gson. CoreComponent
 * implements this interface. The companion object extends LazySingletonWithProvider typed to this
 * interface, so its members are reached through the CoreDependencies name.
 */
package com.welvivex.base.common.core

import android.app.Application
import android.content.Context

import com.google.gson.Gson
import com.welvivex.base.api.LazySingletonWithProvider
import com.welvivex.base.common.DateFormatUtils
import com.welvivex.base.common.DeviceUtils
import com.welvivex.base.common.FileUtils
import com.welvivex.base.common.NumberFormatUtils
import com.welvivex.base.common.ResourceWrapper

interface CoreDependencies {
    fun provideApplication(): Application
    fun provideContext(): Context
    fun provideResourceWrapper(): ResourceWrapper
    fun provideDateFormatUtils(): DateFormatUtils
    fun provideDeviceUtils(): DeviceUtils
    fun provideFileUtils(): FileUtils
    fun provideNumberFormatUtils(): NumberFormatUtils
    fun provideGson(): Gson

    companion object : LazySingletonWithProvider<CoreDependencies>()
}
