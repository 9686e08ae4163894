package com.welvivex.country.bl

import com.welvivex.country.api.model.CountryModel
import io.reactivex.rxjava3.core.Single

/**
 * The countries of the bundled countries database.
 */
interface CountryRepository {

    fun getCountries(): Single<List<CountryModel>>

    fun getCountryByCode(code: String): Single<CountryModel>
}
