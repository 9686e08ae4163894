package com.welvivex.training.bl.db.scheme

/**
 * Refers to its day only through the workOutDayId string, not an object reference.
 */
data class BlockScheme(

    val id: String,
    val workOutDayId: String,
    val title: String

)
