/*
 * Defines a javax.inject scope annotation, retained at runtime, for presentation-level bindings.
 */
package com.welvivex.base.presentation.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerPresentation
