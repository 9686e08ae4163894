package com.welvivex.subscription.api.model

/**
 * Outcome of restoring purchases.
 */
data class RestoringResultModel(val result: State) {

    enum class State {
        RESTORED,
        EMPTY
    }
}
