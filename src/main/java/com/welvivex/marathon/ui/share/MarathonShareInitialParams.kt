package com.welvivex.marathon.ui.share

import android.os.Parcelable
import com.welvivex.navigation.presentation.InitialParams
import kotlinx.parcelize.Parcelize

/**
 * The finished marathon's story: the message with the user's name and the full-screen picture it
 * is shared over (null shares the sticker alone).
 */
@Parcelize
data class MarathonShareInitialParams(
    val message: String,
    val image: String?
) : InitialParams, Parcelable
