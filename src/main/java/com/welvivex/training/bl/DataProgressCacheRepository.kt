package com.welvivex.training.bl

import com.welvivex.training.api.model.DataProgressModel

/**
 * Where the download state of the current training is published.
 */
interface DataProgressCacheRepository {
    fun setDataProgress(dataProgressModel: DataProgressModel)
}
