/*
 * Turns country database rows into CountryModel values, picking the Russian or default name by the
 * device's default locale; key and priority are dropped.
 */
package com.welvivex.country.bl.mapper

import com.welvivex.country.api.model.CountryModel
import com.welvivex.country.bl.db.scheme.CountryScheme
import java.util.Locale
import javax.inject.Inject

class CountryMapper @Inject constructor() {

    companion object {
        private const val RU_LANGUAGE = "ru"
    }

    fun getCountries(countries: List<CountryScheme>): List<CountryModel> = countries.map { getCountry(it) }

    fun getCountry(country: CountryScheme): CountryModel {
        return CountryModel(id = country.id,
                flag = country.flag,
                code = country.code,
                name = if (Locale.getDefault().language == RU_LANGUAGE) country.nameRu else country.name,
                mask = country.mask)
    }
}
