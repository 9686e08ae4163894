/*
 * Part of the stand-in backend (see StubServer): what the diet part keeps for one user: the dishes
 * chosen for the meals of each day, own dishes, the shopping bag, bought products and settings.
 */
package com.welvivex.stubserver

class DietState {
    val entries = mutableListOf<DietEntry>()
    val userDishes = linkedMapOf<String, DietUserDish>()
    /** Dish id to number of portions. */
    val cart = linkedMapOf<String, Int>()
    val bought = linkedSetOf<String>()
    /** Setting name to status, for the settings the user stored. */
    val settings = mutableMapOf<String, Boolean>()

    private var lastId = 0

    fun newId(prefix: String): String = "$prefix-${++lastId}"
}

/**
 * A dish chosen for a meal of a day (yyyy-MM-dd): a recommended one ("alternatives"), a catalog one
 * ("catalog") or an own dish ("user", with a copy of it in `own`). amount is in grams.
 */
class DietEntry(
    val id: String,
    val day: String,
    val mealId: String,
    val type: String,
    val dishId: String?,
    val userDishId: String?,
    var amount: Double,
    var eaten: Boolean,
    val own: DietUserDish?
)

/** A dish the user entered: nutrition per 100 g, the weight last entered, the photo's address. */
class DietUserDish(
    val id: String,
    var title: String,
    var nutrition: DietNutrition,
    var amount: Double,
    var image: String?
) {
    fun copy() = DietUserDish(id, title, nutrition, amount, image)
}
