/*
 * Changes a notification's state by id, completing or failing through the returned Completable.
 */
package com.welvivex.notification.api

import io.reactivex.rxjava3.core.Completable

interface NotificationStateUseCase {

    fun changeState(id: String, state: String): Completable
}
