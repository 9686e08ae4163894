/*
 * Stores the language through Context extension functions: each read calls getLanguage and each
 * write calls setLanguage, with nothing cached here.
 */
package com.welvivex.lang.bl

import android.content.Context
import com.welvivex.base.api.Language
import com.welvivex.base.common.lang.getLanguage
import com.welvivex.base.common.lang.setLanguage
import javax.inject.Inject

class LangRepositoryImpl @Inject constructor(private val context: Context) : LangRepository {
    override var language: Language
        get() = context.getLanguage()
        set(value) = context.setLanguage(value)
}
