package com.welvivex.profile.api.model

/**
 * The user's sex as the profile screens use it, e.g. to pick the body picture.
 */
enum class Gender {
    MALE,
    FEMALE
}
