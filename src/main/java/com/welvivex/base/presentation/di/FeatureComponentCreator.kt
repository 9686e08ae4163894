/*
 * Lets a feature build its own component while FeatureComponentProvider caches, shares and
 * reference-counts it per creator class.
 */
package com.welvivex.base.presentation.di

interface FeatureComponentCreator<T> {
    fun buildComponent(): T
    fun get(): T = FeatureComponentProvider.getOrInit(this)
    fun featureFinished(): Unit = FeatureComponentProvider.destroyIfNeed(this)
    fun forceFinish(): Unit = FeatureComponentProvider.destroy(this)
}
