package com.welvivex.profile.api

import com.welvivex.profile.api.model.Community
import io.reactivex.rxjava3.core.Single

interface CommunityUseCase {
    /**
     * A Single emits one Community or an error.
     */
    fun getCommunity(): Single<Community>
}
