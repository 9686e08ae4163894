/*
 * Values for training properties: gender, home or gym, screen orientation, three from_ values, and
 * enabled, disabled or undefined.
 */
package com.welvivex.analytics.common.api.constants

object TrainingPropertyValue {
    const val FEMALE = "female"
    const val MALE = "male"

    const val HOME = "home"
    const val GYM = "gym"

    const val PORTRAIT = "portrait"
    const val LANDSCAPE = "landscape"
    const val FROM_PAUSE = "from_pause"
    const val FROM_LANDSCAPE = "from_landscape"
    const val FROM_PORTRAIT = "from_portrait"
    const val ENABLED = "enabled"
    const val DISABLED = "disabled"
    const val UNDEFINED = "undefined"
}
