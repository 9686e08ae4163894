/*
 * Marathon catalogue and purchase operations: lists and details arrive as Singles, while
 * purchases, restores and per-marathon program or notification settings are Completables that
 * signal only completion or error.
 */
package com.welvivex.marathon.api

import com.welvivex.marathon.api.models.MarathonDetails
import com.welvivex.marathon.api.models.MarathonPayWallDetailsModel
import com.welvivex.marathon.api.models.MarathonsModel
import com.welvivex.settings.api.model.TrainingGender
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface MarathonUseCase {
    fun getMarathons(): Single<MarathonsModel>

    fun getMarathonDetails(marathonId: String): Single<MarathonDetails>

    fun getMarathonPayWallDetails(marathonId: String): Single<MarathonPayWallDetailsModel>

    /**
     * Takes the product id alongside the marathon id; restorePurchase takes the marathon id alone.
     */
    fun makePurchase(marathonId: String, productId: String): Completable

    fun restorePurchase(marathonId: String): Completable

    fun updateProgram(marathonId: String, gender: TrainingGender): Completable

    fun updateNotification(marathonId: String, isEnabled: Boolean): Completable
}
