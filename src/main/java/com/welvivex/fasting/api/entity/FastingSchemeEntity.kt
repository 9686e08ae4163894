/*
 * Immutable scheme record grouping message and push lists with two integer settings, a description
 * and an article id.
 */
package com.welvivex.fasting.api.entity

data class FastingSchemeEntity(
    val fastingId: String,
    val messages: List<MessageEntity>,
    val pushes: List<PushEntity>,
    val interval: Int,
    val starvation: Int,
    val description: String,
    val articleId: String
)
