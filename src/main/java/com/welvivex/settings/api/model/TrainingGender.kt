/*
 * Names the gender a training setup targets, as TrainingSettings holds it.
 */
package com.welvivex.settings.api.model

enum class TrainingGender {
    MALE,
    FEMALE
}
