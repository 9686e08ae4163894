/*
 * Immutable push record with a Double offset, a title and text, none of which may be null.
 */
package com.welvivex.fasting.api.entity

data class PushEntity(
    val offset: Double,
    val title: String,
    val text: String
)
