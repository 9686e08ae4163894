package com.welvivex.toggle.api.model

/**
 * CHAT is the FEEDBACK toggle's value for feedback through the support chat.
 */
enum class ToggleValue {
    ON,
    OFF,
    CHAT
}
