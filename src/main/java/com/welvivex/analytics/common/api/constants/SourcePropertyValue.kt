/*
 * Holds one source value, delete, kept apart from ScreenPropertyValue.
 */
package com.welvivex.analytics.common.api.constants

object SourcePropertyValue {
    const val DELETE = "delete"
}
