package com.welvivex.training.bl.db.scheme

/**
 * offset and repeats are plain Ints with no range checks applied.
 */
data class VoiceScheme(
    val id: String,
    val contentId: String,
    val offset: Int,
    val repeats: Int
)
