package com.welvivex.country.api.model

/**
 * A country for the phone sign-in: its flag emoji, dialling code, name in the app language and
 * the phone number mask (null when the country has none).
 */
data class CountryModel(
    val id: String,
    val flag: String,
    val code: String,
    val name: String,
    val mask: String?
)
