/*
 * Holds a tutorial's title and image URL, with an optional remote URL.
 */
package com.welvivex.gym.api.model

data class TutorialModel(
        val title: String,
        val imageUrl: String,
        val remoteUrl: String?
)
