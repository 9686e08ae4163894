/*
 * Marker interface with no members; BaseView implements it.
 */
package com.welvivex.base.presentation.mvp

interface IView
