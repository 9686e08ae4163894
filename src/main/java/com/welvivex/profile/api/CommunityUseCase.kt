package com.welvivex.profile.api

import com.welvivex.profile.api.model.Community
import io.reactivex.rxjava3.core.Single

interface CommunityUseCase {
    /**
     * A property rather than a function, and a Single emits one Community or an error.
     */
    val community: Single<Community>
}
