package com.welvivex.navigation.presentation.screen

/**
 * all params must be declared as primitive objects to restore stack of fragments after system closing
 */
abstract class ScreenParams
