package com.welvivex.mubert.api.model

/**
 * A generated Mubert track; url is where it is downloaded from.
 */
data class MubertMusicModel(
    val url: String
)
