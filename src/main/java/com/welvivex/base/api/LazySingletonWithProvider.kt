/*
 * Lazily builds one instance from the provider set by initProvider, which must run before get, and
 * holds it in a SoftReference so a collected instance is rebuilt on the next get.
 */
package com.welvivex.base.api

import java.lang.ref.SoftReference

abstract class LazySingletonWithProvider<J> {

    private @Volatile
    var reference: SoftReference<J>? = null
    private var provider: (() -> J)? = null

    fun initProvider(provider: () -> J) {
        this.provider = provider
    }

    fun get(): J = reference?.get() ?: getOrProvide()

    @Synchronized
    private fun getOrProvide(): J {
        return reference?.get() ?: provide().also { reference = SoftReference(it) }
    }

    private fun provide(): J =
        provider?.invoke()
            ?: throw IllegalStateException("LazySingletonWithProvider's provider must be initialized by initProvider() method")
}
