/*
 * Combines a Dish count pair with one separate integer training value.
 */
package com.welvivex.home.api.model

data class Progress(val dish: Dish, val training: Int)
