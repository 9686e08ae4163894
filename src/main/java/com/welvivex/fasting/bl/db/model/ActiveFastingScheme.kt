package com.welvivex.fasting.bl.db.model

import java.util.Date

/**
 * Активная схема голодания пользователя.
 *
 * @property userFastingId Идентификатор связки пользователь–пост.
 * @property fastingId Идентификатор пресета.
 * @property startDate Дата старта.
 * @property endDate Дата завершения.
 */
data class ActiveFastingScheme(
    val userFastingId: String,
    val fastingId: String,
    val time: Date?,
    val startDate: Date?,
    val endDate: Date?,
)
