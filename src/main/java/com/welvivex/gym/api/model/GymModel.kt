/*
 * Holds a gym's title, image URL and remote URL, all non-null.
 */
package com.welvivex.gym.api.model

data class GymModel(
    val title: String,
    val imageUrl: String,
    val remoteUrl: String
)
