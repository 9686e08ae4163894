/*
 * Supplies the list of fasting messages as a one-shot Single.
 */
package com.welvivex.fasting.bl

import com.welvivex.fasting.api.model.FastingMessagesModel
import io.reactivex.rxjava3.core.Single

interface FastingRepository {
    fun getMessages(): Single<List<FastingMessagesModel>>
}
