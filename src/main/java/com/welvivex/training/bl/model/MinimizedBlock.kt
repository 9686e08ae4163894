package com.welvivex.training.bl.model

import com.google.gson.annotations.SerializedName

/**
 * The short form a block is shown in while it is minimized.
 */
data class MinimizedBlock(
        @SerializedName("title") val title: String
)
