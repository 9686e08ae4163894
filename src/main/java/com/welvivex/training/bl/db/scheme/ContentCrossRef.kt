package com.welvivex.training.bl.db.scheme

/**
 * Holds just two ids; as a data class, identical pairs compare equal.
 */
data class ContentCrossRef(

    val parentId: String,
    val contentId: String

)
