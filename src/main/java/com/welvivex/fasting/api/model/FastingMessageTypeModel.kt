/*
 * Names the two kinds of message: STARVE and EAT.
 */
package com.welvivex.fasting.api.model

enum class FastingMessageTypeModel {
    STARVE,
    EAT
}
