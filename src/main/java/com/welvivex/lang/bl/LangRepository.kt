/*
 * Synchronous read-write property for the current language setting.
 */
package com.welvivex.lang.bl

import com.welvivex.base.api.Language

interface LangRepository {
    var language: Language
}
