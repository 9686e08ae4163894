/*
 * Carries a user's id, name, sex and contact data; phone, email and offering may be null.
 */
package com.welvivex.analytics.common.api.model

data class AnalyticsUserModel(
    val id: String,
    val name: String,
    val phone: String?,
    val email: String?,
    val sex: String,
    val offering: String?
)
