package com.welvivex.base.common.core.network

/**
 * Marks the enum constant that VerifyEnumTypeAdapterFactory reads in place of an unknown value.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class DefaultValue
