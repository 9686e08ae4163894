package com.welvivex.fasting.ui.screen.model

/**
 * UI model for the about block.
 *
 * @param articleId id of an article
 * @param description description of the article
 * @param buttonArticleText text on the button to go to article
 */
data class AboutUiModel(
    val articleId: String,
    val description: String?,
    val buttonArticleText: String
)
