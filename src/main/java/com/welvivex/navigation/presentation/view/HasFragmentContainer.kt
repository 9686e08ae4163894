/*
 * Lets a host report its fragment container's view id as an Int.
 */
package com.welvivex.navigation.presentation.view

interface HasFragmentContainer {
    fun getFragmentContainerId(): Int
}
