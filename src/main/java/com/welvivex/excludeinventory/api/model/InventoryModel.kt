package com.welvivex.excludeinventory.api.model

/**
 * A piece of training equipment; color is a colour string such as "#FFAA00", checked tells
 * whether the user has it.
 */
data class InventoryModel(
    val id: String,
    val image: String,
    val name: String,
    val color: String,
    val checked: Boolean
)
