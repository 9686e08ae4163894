/*
 * Named resource holding both a URL string and an Android Uri, with nothing keeping the two in
 * step.
 */
package com.welvivex.training.api.entity

import android.net.Uri

data class DataEntity(
    val name: String,
    val url: String,
    val uri : Uri
)
