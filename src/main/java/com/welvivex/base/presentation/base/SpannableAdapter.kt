/*
 * Lets an adapter report its grid span count and each position's span size.
 */
package com.welvivex.base.presentation.base

interface SpannableAdapter {
    fun getSpanCount() : Int
    fun getSpanSize(position: Int) : Int
}
