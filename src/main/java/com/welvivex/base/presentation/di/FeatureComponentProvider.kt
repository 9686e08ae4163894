/*
 * Caches one component per creator class with a reference count, all under this object's lock.
 * Each getOrInit raises the count and builds a component only when none is cached. destroyIfNeed
 * lowers the count and drops the component at zero, while destroy drops both at once, so each get
 * needs one matching featureFinished before the component is released.
 */
package com.welvivex.base.presentation.di

import java.util.concurrent.ConcurrentHashMap

object FeatureComponentProvider {

    private val referenceCounter = ConcurrentHashMap<Int, Int>()
    private val cachedComponents = ConcurrentHashMap<Int, Any>()

    @Synchronized
    @Suppress("UNCHECKED_CAST")
    fun <T> getOrInit(featureComponentCreator: FeatureComponentCreator<T>): T {
        // Keyed by the runtime class's hash code, so every instance of one creator class shares
        // the same count and component.
        val key = featureComponentCreator::class.hashCode()
        referenceCounter[key] = (referenceCounter[key] ?: 0) + 1
        val component = cachedComponents.getOrPut(key) {
            featureComponentCreator.buildComponent()!!
        }
        return component as T
    }

    @Synchronized
    fun <T> destroyIfNeed(featureComponentCreator: FeatureComponentCreator<T>) {
        val key = featureComponentCreator::class.hashCode()
        // Floored at zero, e.g. count 1 becomes 0 and removes the component, and a call with no
        // prior get stays at 0.
        val refCount = maxOf((referenceCounter[key] ?: 0) - 1, 0)
        referenceCounter[key] = refCount
        if (refCount == 0) {
            cachedComponents.remove(key)
        }
    }

    @Synchronized
    fun <T> destroy(featureComponentCreator: FeatureComponentCreator<T>) {
        val key = featureComponentCreator::class.hashCode()
        // Ignores any outstanding references; a later get starts again from count 1 with a fresh
        // component.
        referenceCounter.remove(key)
        cachedComponents.remove(key)
    }
}
