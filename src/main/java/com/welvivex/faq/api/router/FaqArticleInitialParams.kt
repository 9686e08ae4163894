package com.welvivex.faq.api.router

import com.welvivex.faq.api.model.FaqAnswer
import com.welvivex.navigation.presentation.InitialParams
import kotlinx.parcelize.Parcelize

/**
 * The article page to show, its id for the answer and the answer the user already gave.
 */
@Parcelize
data class FaqArticleInitialParams(
    val targetUrl: String,
    val id: String,
    val answer: FaqAnswer
) : InitialParams
