package com.welvivex.base.common.lang

import android.content.Context
import android.content.res.Configuration
import com.welvivex.base.api.Language
import com.welvivex.base.api.toLocale
import java.util.Locale

private const val LANG_CONFIG = "com.welvivex.app.LANG_CONFIG"
private const val LANGUAGE = "language"

/**
 * The language the user chose; before any choice, the device language when the app has it, else
 * English.
 */
fun Context.getLanguage(): Language {
    val code = getSharedPreferences(LANG_CONFIG, Context.MODE_PRIVATE).getString(LANGUAGE, null)
        ?: Locale.getDefault().language
    return Language.values().firstOrNull { it.code == code } ?: Language.EN
}

fun Context.setLanguage(language: Language) {
    getSharedPreferences(LANG_CONFIG, Context.MODE_PRIVATE).edit()
        .putString(LANGUAGE, language.code)
        .commit()
}

/**
 * Makes the chosen language the default locale and returns a context whose resources use it.
 */
fun Context.setAppLocale(): Context {
    val locale = getLanguage().toLocale()
    Locale.setDefault(locale)
    val configuration = Configuration(resources.configuration).apply { setLocale(locale) }
    return createConfigurationContext(configuration)
}
