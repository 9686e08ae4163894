package com.welvivex.fasting.bl.db.model

/**
 * Пресет голодания.
 *
 * @property fastingId Идентификатор пресета.
 * @property description Описание.
 * @property articleId Идентификатор статьи.
 */
data class FastingScheme(
    val fastingId: String,
    val interval: Int,
    val starvation: Int,
    val description: String,
    val articleId: String,
)
