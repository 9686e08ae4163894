package com.welvivex.fasting.bl.db.model

import java.util.UUID

/**
 * Push-уведомление, привязанное к пресету голодания.
 *
 * @property pushId Идентификатор уведомления, по умолчанию случайный UUID.
 * @property fastingId Идентификатор пресета.
 * @property title Заголовок уведомления.
 * @property text Текст уведомления.
 */
data class PushScheme(
    val pushId: String = UUID.randomUUID().toString(),
    val fastingId: String,
    val title: String,
    val text: String,
    val offset: Long,
)
