/*
 * Reports a language choice to analytics; LangEventsInteractor implements it.
 */
package com.welvivex.lang.api

import com.welvivex.base.api.Language

interface LangEventsUseCase {
    fun trackLanguage(lang: Language)
}
