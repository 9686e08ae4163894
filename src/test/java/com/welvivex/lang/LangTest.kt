/*
 * Checks the language use case under device locales set through Robolectric's qualifiers. A
 * supported device language is the default and an unsupported one falls back to English. A chosen
 * language is stored, emitted once and applied to the app's locale. Each test builds the analytics
 * and language components itself after TestGraph.init.
 */
package com.welvivex.lang

import com.welvivex.analytics.common.api.AnalyticsDependencies
import com.welvivex.analytics.common.bl.AnalyticsComponent
import com.welvivex.base.api.Language
import com.welvivex.base.common.lang.setAppLocale
import com.welvivex.lang.api.LangDependencies
import com.welvivex.lang.bl.LangBlComponent
import com.welvivex.testing.TestGraph
import com.welvivex.testing.TestGraph.provide
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class LangTest {

    @Test
    @Config(qualifiers = "pt")
    fun chosenLanguageIsStoredAppliedAndReported() {
        // The "pt" qualifier sets the device locale before the graph is initialized.
        val application = TestGraph.init()
        AnalyticsDependencies.provide { AnalyticsComponent.build() }
        LangDependencies.provide { LangBlComponent.build() }
        val langUseCase = LangDependencies.get().provideLangUseCase()

        // Before any choice the device language is used when the app has it.
        assertEquals(Language.PT, langUseCase.getSelectedLanguage().blockingGet())

        // Subscribes before the updates, so the test observer records every change they cause.
        val changes = langUseCase.getSelectedLanguageChanges().test()
        langUseCase.updateLang(Language.RU).blockingAwait()
        // Setting the same language a second time adds no new value to the change stream, so
        // assertValues sees RU only once.
        langUseCase.updateLang(Language.RU).blockingAwait()

        changes.assertValues(Language.RU)
        assertEquals(Language.RU, langUseCase.getSelectedLanguage().blockingGet())
        // setAppLocale returns a context whose configuration carries the stored language as its
        // first locale.
        assertEquals("ru", application.setAppLocale().resources.configuration.locales[0].language)
    }

    @Test
    @Config(qualifiers = "de")
    fun deviceLanguageTheAppLacksReadsAsEnglish() {
        TestGraph.init()
        AnalyticsDependencies.provide { AnalyticsComponent.build() }
        LangDependencies.provide { LangBlComponent.build() }
        assertEquals(Language.EN, LangDependencies.get().provideLangUseCase().getSelectedLanguage().blockingGet())
    }
}
