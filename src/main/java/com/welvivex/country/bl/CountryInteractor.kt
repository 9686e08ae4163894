/*
 * Hands both country queries to CountryRepository unchanged; threading and mapping happen in the
 * repository.
 */
package com.welvivex.country.bl

import com.welvivex.country.api.CountryUseCase
import com.welvivex.country.api.model.CountryModel
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class CountryInteractor @Inject constructor(
    private val countryRepository: CountryRepository
) : CountryUseCase {

    override fun getCountries(): Single<List<CountryModel>> = countryRepository.getCountries()

    override fun getCountryByCode(code: String): Single<CountryModel> = countryRepository.getCountryByCode(code)
}
