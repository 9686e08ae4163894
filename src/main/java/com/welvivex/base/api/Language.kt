package com.welvivex.base.api

import java.util.Locale

/**
 * Language comes from code; country and variant are kept from the default locale.
 */
fun Language.toLocale() = with(Locale.getDefault()) {
    Locale(code, country, variant)
}
