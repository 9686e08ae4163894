package com.welvivex.base.api

import java.util.Locale

/**
 * Languages the app can be shown in; code is the ISO 639-1 language code.
 */
enum class Language(val code: String) {
    EN("en"),
    RU("ru"),
    SP("es"),
    PT("pt")
}

/**
 * Language comes from code; country and variant are kept from the default locale.
 */
fun Language.toLocale() = with(Locale.getDefault()) {
    Locale(code, country, variant)
}
