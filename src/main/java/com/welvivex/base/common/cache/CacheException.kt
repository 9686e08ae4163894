/*
 * Unchecked exception type that carries only a message string.
 */
package com.welvivex.base.common.cache

class CacheException(message: String) : RuntimeException(message)
