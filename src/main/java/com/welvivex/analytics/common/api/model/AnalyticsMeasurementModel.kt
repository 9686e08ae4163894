/*
 * Seven mutable flags: which of four measurements changed and which of three photos exist.
 */
package com.welvivex.analytics.common.api.model

data class AnalyticsMeasurementModel(
    var weightChanged: Boolean,
    var waistChanged: Boolean,
    var chestChanged: Boolean,
    var thighsChanged: Boolean,
    var hasPhotoFront: Boolean,
    var hasPhotoSide: Boolean,
    var hasPhotoBack: Boolean
)
