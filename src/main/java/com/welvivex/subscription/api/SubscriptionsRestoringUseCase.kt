package com.welvivex.subscription.api

import com.welvivex.subscription.api.model.RestoringResultModel
import io.reactivex.rxjava3.core.Single

interface SubscriptionsRestoringUseCase {
    /**
     * Emits whether the store had a purchase to restore.
     */
    fun restore(): Single<RestoringResultModel>
}
