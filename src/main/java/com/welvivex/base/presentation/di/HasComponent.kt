/*
 * Declares a holder that can initialize its component and hand it out, typed covariantly.
 */
package com.welvivex.base.presentation.di

interface HasComponent<out C> {

    fun initComponent()

    fun getComponent(): C
}
