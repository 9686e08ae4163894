/*
 * Lists the three photo angles a preview can take: front, side, back.
 */
package com.welvivex.profile.api.model

enum class PhotoType {
    FRONT, SIDE, BACK
}
