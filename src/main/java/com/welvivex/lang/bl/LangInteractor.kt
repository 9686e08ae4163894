package com.welvivex.lang.bl

import android.content.Context
import com.welvivex.base.api.Language
import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.rx.VariableObservable
import com.welvivex.lang.api.LangUseCase
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/**
 * Changes come from updateLang and from configuration changes of the application; a value equal to
 * the current language is not emitted again.
 */
@PerDomain
class LangInteractor @Inject constructor(
    context: Context,
    private val langRepository: LangRepository
) : LangUseCase {

    private val selectedLanguage = VariableObservable(langRepository.language)

    init {
        context.registerComponentCallbacks(LangApplicationCallbacks {
            selectedLanguage.submitValue(langRepository.language)
        })
    }

    override fun getSelectedLanguage(): Single<Language> = Single.fromCallable { langRepository.language }

    /**
     * Only changes after subscription: the current language is skipped.
     */
    override fun getSelectedLanguageChanges(): Observable<Language> = selectedLanguage.getSubject().skip(1)

    override fun updateLang(language: Language): Completable = Completable.fromAction {
        langRepository.language = language
        selectedLanguage.submitValue(language)
    }
}
