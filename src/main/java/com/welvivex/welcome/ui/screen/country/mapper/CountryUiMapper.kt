/*
 * Turns domain CountryModel lists into adapter rows: each country becomes a CountryUiModel and is
 * then wrapped in a CountryItemAdapterItem with the given click callback.
 */
package com.welvivex.welcome.ui.screen.country.mapper

import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.country.api.model.CountryModel
import com.welvivex.welcome.ui.screen.country.CountryItemAdapterItem
import com.welvivex.welcome.ui.screen.country.model.CountryUiModel
import javax.inject.Inject

class CountryUiMapper @Inject constructor() {

    /**
     * Input order and duplicates are kept, one row per country.
     */
    fun getCountries(
        countries: List<CountryModel>,
        onClick: (CountryUiModel) -> Unit
    ): List<AdapterItemModel> = countries
        .map { getCountry(it) }
        .map { CountryItemAdapterItem(it).apply { onItemClickListener = onClick } }

    /**
     * Fields are copied one to one; affinity always starts empty.
     */
    fun getCountry(country: CountryModel): CountryUiModel = CountryUiModel(
        id = country.id,
        flag = country.flag,
        code = country.code,
        name = country.name,
        mask = country.mask,
        affinity = emptyList()
    )

}
