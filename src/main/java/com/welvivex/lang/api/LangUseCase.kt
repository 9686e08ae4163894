/*
 * Reactive contract for reading the selected language once, streaming its changes, and updating it
 * as a Completable.
 */
package com.welvivex.lang.api

import com.welvivex.base.api.Language
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface LangUseCase {
    fun getSelectedLanguage(): Single<Language>
    fun getSelectedLanguageChanges(): Observable<Language>
    fun updateLang(language: Language): Completable
}
