/*
 * Adapts two optional lambdas to Picasso's Callback. A lambda left null makes that outcome a
 * no-op.
 */
package com.welvivex.base.presentation.image.drawer

import com.squareup.picasso.Callback

class PicassoCallback(
    private val onSuccess: (() -> Unit)? = null,
    private val onError: ((Exception?) -> Unit)? = null,
) : Callback {

    override fun onSuccess() {
        onSuccess?.invoke()
    }

    override fun onError(e: Exception?) {
        onError?.invoke(e)
    }

}
