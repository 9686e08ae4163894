/*
 * Sign-up method values: phone, vk or fb.
 */
package com.welvivex.analytics.common.api.constants

object ProfilingPropertyValue {
    const val PHONE = "phone"
    const val VK = "vk"
    const val FB = "fb"
}
