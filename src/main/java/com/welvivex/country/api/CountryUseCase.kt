package com.welvivex.country.api

import com.welvivex.country.api.model.CountryModel
import io.reactivex.rxjava3.core.Single

interface CountryUseCase {

    /**
     * All countries, the most used first, then by name in the app language.
     */
    fun getCountries(): Single<List<CountryModel>>

    /**
     * The country with this code; fails when there is none.
     */
    fun getCountryByCode(code: String): Single<CountryModel>
}
