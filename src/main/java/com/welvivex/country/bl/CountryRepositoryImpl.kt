/*
 * Reads countries through CountryDao, turns the rows into CountryModel with CountryMapper, and
 * subscribes on the io scheduler. @PerDomain keeps one instance per component.
 */
package com.welvivex.country.bl

import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.rx.subscribeOnIo
import com.welvivex.country.api.model.CountryModel
import com.welvivex.country.bl.db.api.CountryDao
import com.welvivex.country.bl.mapper.CountryMapper
import io.reactivex.rxjava3.core.Single
import java.util.Locale
import javax.inject.Inject

@PerDomain
class CountryRepositoryImpl @Inject constructor(
    private val countryDao: CountryDao,
    private val countryMapper: CountryMapper
) : CountryRepository {

    /**
     * Sorted by the names of the device language, as CountryMapper names them.
     */
    override fun getCountries(): Single<List<CountryModel>> =
        countryDao.getCountries(Locale.getDefault().language)
            .map { countryMapper.getCountries(it) }
            .subscribeOnIo()

    /**
     * The DAO's Single carries the lookup result, and map only converts a row that was found.
     */
    override fun getCountryByCode(code: String): Single<CountryModel> =
        countryDao.getByCountryCode(code)
            .map { countryMapper.getCountry(it) }
            .subscribeOnIo()
}
