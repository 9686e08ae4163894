/*
 * Reads countries from the bundled database through the country use case. With the default locale
 * the list starts with three fixed countries, and dial codes resolve to a country. An unknown code
 * fails with Room's EmptyResultSetException. Under the ru qualifier the names are Russian and have
 * their own order.
 */
package com.welvivex.country

import androidx.room.rxjava3.EmptyResultSetException
import com.welvivex.country.api.CountryDependencies
import com.welvivex.testing.TestGraph
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class CountryTest {

    @Test
    fun countriesComeFromTheBundledDatabaseMostUsedFirst() {
        TestGraph.init()
        val countries = CountryDependencies.get().provideCountryUseCae()
        val list = countries.getCountries().blockingGet()
        assertEquals(listOf("Russia", "Belarus", "Ukraine"), list.take(3).map { it.name })
        assertEquals("France", countries.getCountryByCode("+33").blockingGet().name)
        // test().await() blocks until the Single ends, so the error can be checked without a
        // blocking get throwing.
        countries.getCountryByCode("+0").test().await().assertError(EmptyResultSetException::class.java)
    }

    @Test
    @Config(qualifiers = "ru")
    fun russianDevicesGetTheRussianNamesInTheirOrder() {
        TestGraph.init()
        val list = CountryDependencies.get().provideCountryUseCae().getCountries().blockingGet()
        assertEquals(listOf("Россия", "Беларусь", "Украина", "Азербайджан"), list.take(4).map { it.name })
    }
}
