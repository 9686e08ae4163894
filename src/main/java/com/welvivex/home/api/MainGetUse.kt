/*
 * Exposes one loading step as a Completable, which signals only completion or error.
 */
package com.welvivex.home.api

import io.reactivex.rxjava3.core.Completable

interface MainGetUse {
    fun loadUser(): Completable
}
