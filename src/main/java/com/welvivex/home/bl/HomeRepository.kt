package com.welvivex.home.bl

import io.reactivex.rxjava3.core.Completable

internal interface HomeRepository {
    /**
     * Reads the profile from the server and keeps the user, the guest flag and the training
     * settings it holds.
     */
    fun loadUser(): Completable
}
