package com.welvivex.fasting.bl.db.model

import java.util.UUID

/**
 * Сообщение, привязанное к пресету голодания.
 *
 * @property messageId Идентификатор сообщения, по умолчанию случайный UUID.
 * @property fastingId Идентификатор пресета.
 * @property text Текст сообщения.
 * @property emoji Эмодзи, может отсутствовать.
 */
data class MessageScheme(
    val messageId: String = UUID.randomUUID().toString(),
    val fastingId: String,
    val offset: Long,
    val text: String,
    val emoji: String?,
)
