package com.welvivex.training.bl.db.scheme

/**
 * duration, previewUrl and repeats are nullable, so readers must handle each being absent.
 */
data class ContentScheme(

    val id: String,
    val title: String,
    val duration: Long?,
    val previewUrl: String?,
    val repeats: Int?

)
