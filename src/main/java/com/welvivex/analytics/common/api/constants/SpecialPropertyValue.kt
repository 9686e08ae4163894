/*
 * Values for special-content properties; ARTICLE alone is uppercase, the others are lowercase
 * snake_case.
 */
package com.welvivex.analytics.common.api.constants

object SpecialPropertyValue {
    const val ARTICLE = "ARTICLE"

    const val HOME_TRAINING = "home_training"
    const val GYM_TRAINING = "gym_training"

    const val FEMALE = "female"
    const val MALE = "male"
}
