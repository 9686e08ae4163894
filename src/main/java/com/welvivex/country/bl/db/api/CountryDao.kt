/*
 * Read queries on the countries table, where the list query's sort order depends on a language
 * code.
 */
package com.welvivex.country.bl.db.api

import androidx.room.Dao
import androidx.room.Query
import com.welvivex.base.common.db.BaseDao
import com.welvivex.country.bl.db.scheme.CountryScheme
import io.reactivex.rxjava3.core.Single

@Dao
interface CountryDao : BaseDao<CountryScheme> {

    /**
     * Sorts by priority first, then by nameRu when language is exactly "ru", otherwise by name, so
     * "RU" or "ru-RU" fall back to name.
     */
    @Query("SELECT * FROM countries ORDER BY priority, " +
            "CASE WHEN :language = 'ru' THEN ${CountryScheme.COLUMN_INFO_NAME_RU} ELSE ${CountryScheme.COLUMN_INFO_NAME} END")
    fun getCountries(language: String): Single<List<CountryScheme>>

    @Query("SELECT * FROM countries WHERE code = :country")
    fun getByCountryCode(country: String): Single<CountryScheme>
}
