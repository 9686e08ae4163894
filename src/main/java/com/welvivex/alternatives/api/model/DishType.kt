package com.welvivex.alternatives.api.model

/**
 * Where a selected dish came from: the day's recommendations, the catalog, or the user's own dish.
 */
enum class DishType {
    RECOMMEND,
    CATALOG,
    SELF
}
