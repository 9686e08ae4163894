/*
 * The three body measurements tracked; VolumeMeasurementsModel uses them as map keys.
 */
package com.welvivex.profile.api.model

enum class VolumeType { WAIST, CHEST, THIGHS }
