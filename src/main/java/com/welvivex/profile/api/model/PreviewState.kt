/*
 * Three states a progress entry can hold: before, after or nothing.
 */
package com.welvivex.profile.api.model

enum class PreviewState {
    BEFORE, AFTER, NOTHING
}
