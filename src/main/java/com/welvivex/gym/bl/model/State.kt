/*
 * Progress state of a Set, read from lowercase snake_case JSON strings.
 */
package com.welvivex.gym.bl.model

import com.google.gson.annotations.SerializedName

enum class State {
    @SerializedName("not_started")
    NOT_STARTED,
    @SerializedName("finished")
    FINISHED
}
