package com.welvivex.training.bl.db.scheme

/**
 * Both fields are plain strings; two instances are equal only when both match.
 */
data class DataCrossRef(

    val url: String,
    val parentId: String

)
