/*
 * Contract for components whose indicator can be turned on or off.
 */
package com.welvivex.base.presentation.view

interface WelvivexIndicator {
    fun enableIndicator(enabled: Boolean)
}
