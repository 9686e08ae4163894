/*
 * Property values for blog events, visible only inside this module because the object is internal.
 */
package com.welvivex.analytics.common.api.constants

internal object BlogPropertyValue {
    const val COURSE_HEADER = "course_header"
    const val FINISH_FULLSCREEN = "finish_fullscreen"
    const val PINNED = "pinned"
    const val UNPINNED = "unpinned"
}
