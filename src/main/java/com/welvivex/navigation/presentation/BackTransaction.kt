/*
 * Names the kinds of back navigation Router.goBack takes; its default is FRAGMENT.
 */
package com.welvivex.navigation.presentation

enum class BackTransaction {
    ACTIVITY, FRAGMENT, ACTIVITY_FORCE_CLOSE, FRAGMENT_WITH_ON_BACK_DISPATCH, ACTIVITY_WITH_ON_BACK_DISPATCH, DIALOG
}
