/*
 * Holds a toggleable option with an id, key, title and a mutable enabled flag.
 */
package com.welvivex.alternatives.api.model

data class OptionModel(
    val id: String,
    val key: String,
    val title: String,
    var enabled: Boolean,
)
