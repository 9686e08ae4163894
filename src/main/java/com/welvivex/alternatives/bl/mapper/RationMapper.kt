/*
 * Builds the ration screen model from a ration response and a nutrition progress response. Each
 * ration becomes a meal header with eaten and total kcal, recommended dishes mapped through
 * DishMapper, and selected dishes reduced to a kcal-only nutrient map. Day-level progress pairs
 * the eaten and total values for each NutrientType. getRationProgressModel is public, so progress
 * can also be rebuilt on its own.
 */
package com.welvivex.alternatives.bl.mapper

import com.welvivex.alternatives.api.model.DishType
import com.welvivex.alternatives.api.model.MealModel
import com.welvivex.alternatives.api.model.NutrientType
import com.welvivex.alternatives.api.model.NutritionProgressModel
import com.welvivex.alternatives.api.model.RationDetailsModel
import com.welvivex.alternatives.api.model.RationProgressModel
import com.welvivex.alternatives.api.model.RationsModel
import com.welvivex.alternatives.api.model.RecommendedDishModel
import com.welvivex.alternatives.api.model.SelectedDishModel
import com.welvivex.alternatives.bl.NutrientsMapper
import com.welvivex.alternatives.bl.model.NutritionProgressResponse
import com.welvivex.alternatives.bl.model.Ration
import com.welvivex.alternatives.bl.model.RationResponse
import com.welvivex.alternatives.bl.model.RecommendedDish
import com.welvivex.alternatives.bl.model.SelectedDish
import javax.inject.Inject

class RationMapper @Inject constructor(
    private val dishMapper: DishMapper,
    private val nutrientsMapper: NutrientsMapper
) {
    /**
     * The timestamp is passed through unchanged, and ration order is kept.
     */
    fun getRationModels(
        rationResponse: RationResponse,
        progressResponse: NutritionProgressResponse,
        timestamp: Long
    ) = RationsModel(
        timestamp,
        rationResponse.ration.map { getRationDetailModel(it) },
        getRationProgressModel(progressResponse)
    )

    fun getRationProgressModel(nutritionProgressResponse: NutritionProgressResponse): RationProgressModel {
        val eatenMap = nutrientsMapper.getNutrients(nutritionProgressResponse.eaten)
        val totalMap = nutrientsMapper.getNutrients(nutritionProgressResponse.total)
        return RationProgressModel(
            NutrientType.values().map {
                // Every NutrientType must be present in both the eaten and total results. A
                // missing key makes requireNotNull throw IllegalArgumentException instead of
                // leaving a gap.
                val eaten = requireNotNull(eatenMap[it])
                val total = requireNotNull(totalMap[it])
                // The constructor takes total first and then eaten, the reverse of the lookup
                // order above.
                it to NutritionProgressModel(total, eaten)
            }.toMap()
        )
    }

    private fun getRationDetailModel(ration: Ration) = RationDetailsModel(
        getMealModel(ration.mealId, ration.mealTitle, ration.progress.eaten, ration.progress.total),
        getRecommendedDishes(ration.recommendations),
        getSelectedDishes(ration.selectedDish)
    )

    private fun getMealModel(id: String, title: String, eatenKcal: Int, totalKcal: Int) =
        MealModel(id, title, eatenKcal, totalKcal)

    private fun getRecommendedDishes(recommendations: List<RecommendedDish>) =
        recommendations.map { getRecommendedModel(it) }

    private fun getSelectedDishes(selectedDish: List<SelectedDish>) = selectedDish.map { getSelectedDishModel(it) }

    /**
     * A null image gives a null list, not an empty one, and a present image becomes a one-element
     * list.
     */
    private fun getSelectedDishModel(selectedDish: SelectedDish) = SelectedDishModel(
        selectedDish.alternativesDishId,
        selectedDish.selectedDishId,
        selectedDish.title,
        selectedDish.image?.let { listOf(it) },
        mapOf(NutrientType.KCAL to selectedDish.kcal),
        getDishType(selectedDish.type),
        selectedDish.eaten,
        selectedDish.inCart
    )

    private fun getRecommendedModel(recommendedDish: RecommendedDish) = RecommendedDishModel(
        recommendedDish.alternativesDishId,
        dishMapper.getDishDetailsModel(recommendedDish)
    )

    /**
     * Only the exact strings from the companion object match, and anything else falls back to
     * SELF. For example, "catalog" gives CATALOG, but "Catalog" gives SELF.
     */
    private fun getDishType(type: String) = when (type) {
        RECOMMENDATION -> DishType.RECOMMEND
        CATALOG -> DishType.CATALOG
        else -> DishType.SELF
    }

    companion object {
        private const val RECOMMENDATION = "alternatives"
        private const val CATALOG = "catalog"
    }
}
