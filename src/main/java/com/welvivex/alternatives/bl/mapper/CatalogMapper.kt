/*
 * Maps a catalog response into the catalog screen model, converting the recent and all lists with
 * the same per-dish mapping and keeping their order.
 */
package com.welvivex.alternatives.bl.mapper

import com.welvivex.alternatives.api.catalog.model.CatalogDetailsModel
import com.welvivex.alternatives.api.model.CatalogDishModel
import com.welvivex.alternatives.bl.NutrientsMapper
import com.welvivex.alternatives.bl.catalog.model.CatalogResponse
import com.welvivex.alternatives.bl.model.CatalogDish
import javax.inject.Inject

class CatalogMapper @Inject constructor(private val nutrientsMapper: NutrientsMapper) {
    /**
     * The search flag is true only when lastQuery has a non-whitespace character, so "  " gives
     * false, but the raw query is still passed on as it is.
     */
    fun getCatalogDetailsModel(catalog: CatalogResponse, lastQuery: String) = CatalogDetailsModel(
        getCatalogDishModels(catalog.recent),
        getCatalogDishModels(catalog.all),
        lastQuery.isNotBlank(),
        lastQuery
    )

    private fun getCatalogDishModels(catalog: List<CatalogDish>) = catalog.map { getCatalogDishModel(it) }

    /**
     * Every catalog dish model starts with its last flag set to false, and nutrition goes through
     * NutrientsMapper.
     */
    private fun getCatalogDishModel(catalogDish: CatalogDish) = CatalogDishModel(
        catalogDish.dishId,
        catalogDish.userDishId,
        catalogDish.title,
        catalogDish.image,
        catalogDish.tags,
        nutrientsMapper.getNutrients(catalogDish.nutrition),
        false
    )
}
