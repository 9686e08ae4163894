/*
 * Event names for opening a dish screen, adding a dish to the shopping list and marking it eaten.
 */
package com.welvivex.analytics.common.api.constants

object Dish {
    const val DISH_OPEN = "dish_screen_open"
    const val DISH_ADD_TO_BAG = "dish_add_to_shopping_list"
    const val DISH_EATEN = "dish_eaten"
}
