/*
 * Option values with the same strings as the matching TrainingPropertyValue constants.
 */
package com.welvivex.analytics.common.api.constants

object TrainingSettingsPropertyValue {
    const val MALE = "male"
    const val FEMALE = "female"
    const val HOME = "home"
    const val GYM = "gym"
}
