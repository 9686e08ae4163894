package com.welvivex.navigation.presentation.screen

/**
 * Screen animation [animationEnter], [animationExit] and [animationPopEnter], [animationPopExit]
 */
data class ScreenAnimation(
    val animationEnter: Int,
    val animationExit: Int,
    val animationPopEnter: Int,
    val animationPopExit: Int
)
