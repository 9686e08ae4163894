/*
 * Keys for profiling events; AUTH holds the string login, not auth.
 */
package com.welvivex.analytics.common.api.constants

object ProfilingProperty {
    const val AUTH = "login"
    const val REGISTRATION = "registration"
    const val PHONE = "phone"
}
