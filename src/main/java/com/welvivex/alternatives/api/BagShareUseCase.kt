/*
 * Turns a given BagModel into text to share, delivered as a Single.
 */
package com.welvivex.alternatives.api

import com.welvivex.alternatives.api.model.BagModel
import io.reactivex.rxjava3.core.Single

interface BagShareUseCase {
    fun createTextToShare(bagModel: BagModel): Single<String>
}
