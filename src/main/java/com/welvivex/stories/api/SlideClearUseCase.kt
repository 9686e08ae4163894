/*
 * Declares a single call that clears slide state and returns nothing to await.
 */
package com.welvivex.stories.api

interface SlideClearUseCase {
    fun clear()
}
