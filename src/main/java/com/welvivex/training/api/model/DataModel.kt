package com.welvivex.training.api.model

import android.net.Uri

/**
 * A media file: name is the file name, url the remote address (empty for bundled files) and uri
 * where it is played from.
 */
data class DataModel(
    val name: String,
    val url: String,
    val uri: Uri
)
