/*
 * Runtime exception whose fixed message reports a missing or empty value.
 */
package com.welvivex.home.ui

@Deprecated("don't use CacheException, it will remove in next releases")
class CacheException : RuntimeException("not exist or empty")
