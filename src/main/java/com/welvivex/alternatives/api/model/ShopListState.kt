/*
 * Enumerates three shopping-list states: not in bag, in bag, or pending.
 */
package com.welvivex.alternatives.api.model

enum class ShopListState {
    NOT_IN_BAG,
    IN_BAG,
    PENDING_STATE
}
