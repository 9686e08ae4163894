/*
 * Holds an id with an optional title and description.
 */
package com.welvivex.gym.api.model

data class PlaceholderModel(
    val id: String,
    val title: String?,
    val description: String?
) {
    /**
     * True when title or description has non-blank text; null counts as blank.
     */
    fun canShowPlaceholder() = !description.isNullOrBlank() || !title.isNullOrBlank()
}
