/*
 * Names the two program types, home and gym, as plain constants.
 */
package com.welvivex.settings.api.model

enum class ProgramType {
    HOME, GYM
}
