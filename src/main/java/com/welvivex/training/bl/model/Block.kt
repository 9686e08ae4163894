/*
 * Holds one training block parsed by Gson, with its rounds, display order, and an optional
 * minimized form alongside the isMinimized flag.
 */
package com.welvivex.training.bl.model

import com.google.gson.annotations.SerializedName

data class Block(
        @SerializedName("block_id") val blockId: String,
        @SerializedName("rounds") val rounds: List<Round>,
        @SerializedName("title") val title: String,
        @SerializedName("order") val order: Int,
        @SerializedName("minimized_block") val minimizedBlock: MinimizedBlock?,
        @SerializedName("is_minimized") val isMinimized: Boolean
)
