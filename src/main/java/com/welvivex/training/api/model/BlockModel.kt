package com.welvivex.training.api.model

/**
 * A titled block of a program with its rounds in order.
 */
data class BlockModel(
    val blockTitle: BlockTitle,
    val rounds: List<RoundModel>
)
