/*
 * Serializable holder for a nullable value, built only through of or empty because the constructor
 * is private.
 */
package com.welvivex.base.api.rx

import java.io.Serializable

class Optional<T> private constructor(val value: T? = null) : Serializable {
    companion object {
        fun <T> of(value: T?): Optional<T> = Optional(value)
        fun <T> empty(): Optional<T> = Optional(null)
    }
}
