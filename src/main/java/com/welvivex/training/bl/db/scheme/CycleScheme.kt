package com.welvivex.training.bl.db.scheme

/**
 * This class does not check current against max or either for range.
 */
data class CycleScheme(

    val id: String,
    val exerciseId: String,
    val current: Int,
    val max: Int

)
