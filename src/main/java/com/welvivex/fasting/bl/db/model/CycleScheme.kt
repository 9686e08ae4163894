package com.welvivex.fasting.bl.db.model

import java.util.Date
import java.util.UUID

/**
 * Цикл голодания.
 *
 * @property cycleId Идентификатор цикла, по умолчанию случайный UUID.
 * @property userFastingId Идентификатор связки пользователь–пост.
 * @property cycleStartDate Дата старта.
 * @property cycleEndDate Дата завершения.
 * @property isInterrupted Признак прерывания цикла.
 */
data class CycleScheme(
    val cycleId: String = UUID.randomUUID().toString(),
    val userFastingId: String,
    val cycleStartDate: Date,
    val cycleEndDate: Date,
    val isInterrupted: Boolean,
)
