package com.welvivex.navigation.presentation.router

/**
 * Separates switching a host activity's fragments from navigating directly between fragments.
 */
enum class RoutingLevel {
    /**
     * when there is the host activity and switching between host's fragments
     */
    ACTIVITY,

    /**
     * when There are fragments and opening between fragments
     */
    FRAGMENT
}
