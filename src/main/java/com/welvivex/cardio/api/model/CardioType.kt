/*
 * Lists the two cardio kinds; CardioMapper maps each response type onto one of them.
 */
package com.welvivex.cardio.api.model

enum class CardioType {
    TIMER,
    RUN,
}
