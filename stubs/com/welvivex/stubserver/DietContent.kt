/*
 * Part of the stand-in backend (see StubServer): the diet content (dishes, the meals of a day and
 * the ration settings) read from stubs/data/diet_*.json, in the JSON shapes the app reads.
 */
package com.welvivex.stubserver

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

class DietContent(private val server: StubServer) {

    val dishes: List<DietDish> get() = server.content.read("diet_dishes", Array<DietDish>::class.java).toList()

    val meals: List<DietMeal> get() = server.content.read("diet_meals", Array<DietMeal>::class.java).toList()

    val settings: DietSettings get() = server.content.read("diet_settings", DietSettings::class.java)

    fun dish(id: String): DietDish? = dishes.firstOrNull { it.id == id }
}

/** A dish: nutrition per 100 g, ingredients for one portion of `weight` grams. */
class DietDish(
    val id: String,
    val title: String,
    val image: String?,
    val tags: List<DietTag>,
    @SerializedName("cooking_time") val cookingTime: Long?,
    val description: String?,
    val nutrition: DietNutrition,
    val weight: Double,
    val categories: List<DietCategory>,
    val requisite: List<String>?,
    val recipe: List<String>?
)

class DietTag(val name: String, val readable: String)

class DietCategory(@SerializedName("category_title") val title: String, val ingredients: List<DietIngredient>)

data class DietIngredient(
    @SerializedName("product_id") val productId: String,
    @SerializedName("product_title") val productTitle: String,
    val amount: Double,
    val unit: String
)

data class DietNutrition(val kcal: Double, val carbs: Double, val protein: Double, val fats: Double) {
    operator fun times(factor: Double) = DietNutrition(kcal * factor, carbs * factor, protein * factor, fats * factor)
    operator fun plus(other: DietNutrition) =
        DietNutrition(kcal + other.kcal, carbs + other.carbs, protein + other.protein, fats + other.fats)

    companion object {
        val ZERO = DietNutrition(0.0, 0.0, 0.0, 0.0)
    }
}

/** A meal of every day: its goal and the dishes it recommends, shifted by one each day. */
class DietMeal(
    @SerializedName("meal_id") val id: String,
    @SerializedName("meal_title") val title: String,
    val goal: DietNutrition,
    val dishes: List<String>
)

/** Ingredient settings (status is the default), the graph linking them, and the meal groups. */
class DietSettings(val settings: List<DietSetting>, val graph: JsonElement, val groups: JsonElement)

data class DietSetting(
    @SerializedName("tag_id") val tagId: String,
    val name: String,
    val readable: String,
    val status: Boolean
)
