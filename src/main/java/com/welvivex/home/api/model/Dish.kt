/*
 * Holds two counts, eaten and total; nothing requires eaten to stay within total.
 */
package com.welvivex.home.api.model

data class Dish(val eaten: Int, val total: Int)
