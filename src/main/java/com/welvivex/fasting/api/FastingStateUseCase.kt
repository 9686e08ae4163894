/*
 * Changes the active fasting's lifecycle: start, finish, clear, edit the start date, and schedule
 * or cancel notifications.
 */
package com.welvivex.fasting.api

import io.reactivex.rxjava3.core.Completable
import java.util.Date

interface FastingStateUseCase {

    fun startFasting(dateStart: Date): Completable

    fun finishFasting(): Completable

    fun clearActiveFasting(): Completable

    fun editFasting(dateStart: Date): Completable

    fun startOrCancelNotifications(): Completable
}
