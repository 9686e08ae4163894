/*
 * Gson-mapped catalog payload: JSON key "popular" fills recent and key "common" fills all, each a
 * list of CatalogDish.
 */
package com.welvivex.alternatives.bl.catalog.model

import com.google.gson.annotations.SerializedName
import com.welvivex.alternatives.bl.model.CatalogDish

data class CatalogResponse(
    @SerializedName("popular")
    val recent: List<CatalogDish>,
    @SerializedName("common")
    val all: List<CatalogDish>
)
