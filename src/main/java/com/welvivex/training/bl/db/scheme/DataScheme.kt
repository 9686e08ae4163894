package com.welvivex.training.bl.db.scheme

/**
 * All three fields are non-null Strings, so each must be supplied at construction.
 */
data class DataScheme(

    val name: String,
    val url: String,
    val uri: String

)
