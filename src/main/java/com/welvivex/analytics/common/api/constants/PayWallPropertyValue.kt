/*
 * The two content-type values for paywall events: video or image.
 */
package com.welvivex.analytics.common.api.constants

internal object PayWallPropertyValue {
    const val VIDEO = "video"
    const val IMAGE = "image"
}
