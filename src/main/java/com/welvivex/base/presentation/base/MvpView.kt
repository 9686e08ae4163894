/*
 * Marker interface with no members, used as the presenter view bound.
 */
package com.welvivex.base.presentation.base

interface MvpView
