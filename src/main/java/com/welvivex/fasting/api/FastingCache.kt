/*
 * Declares local storage for fasting schemes, the active fasting record, the active user fasting
 * id and push messages. Reads that may find nothing return `Maybe`, and writes return
 * `Completable`. Getting and removing the user fasting id are synchronous, unlike the Rx calls.
 */
package com.welvivex.fasting.api

import com.welvivex.fasting.api.entity.ActiveFastingEntity
import com.welvivex.fasting.api.entity.FastingSchemeEntity
import com.welvivex.fasting.api.model.ActiveFastingModel
import com.welvivex.fasting.api.model.PushModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import java.util.Date

interface FastingCache {

    fun getActiveFastingModel(): Maybe<ActiveFastingModel>

    /**
     * Returns a `Single`, so it yields a model or an error, never an empty result.
     */
    fun getPreviousActiveFastingOrCreateNew(fastingId: String): Single<ActiveFastingModel>

    fun getActiveUserFastingId(): String?

    fun getNextPushMessage(): Maybe<PushModel>

    fun removeActiveFastingId()

    fun saveActiveUserFastingId(userFastingId: String)

    fun getPreviousActiveFastingModel(): Maybe<ActiveFastingModel>

    fun saveFasting(fastingSchemeEntities: List<FastingSchemeEntity>): Completable

    fun createActiveFasting(activeFastingEntity: ActiveFastingEntity): Completable

    fun updateActiveFasting(activeFastingEntity: ActiveFastingEntity): Completable

    fun clearActiveFasting(): Completable

    fun updateActiveFastingStartDate(date: Date): Completable

    fun updateActiveFastingFinishDate(date: Date): Completable
}
