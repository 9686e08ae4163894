/*
 * Where training takes place: at home or in the gym.
 */
package com.welvivex.settings.api.model

enum class TrainingType {
    AT_HOME,
    IN_GYM
}
