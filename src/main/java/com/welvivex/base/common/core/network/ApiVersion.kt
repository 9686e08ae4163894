package com.welvivex.base.common.core.network

/**
 * The API version a Retrofit method is served under; ApiVersionInterceptor puts it into the URL.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ApiVersion(val version: String)
