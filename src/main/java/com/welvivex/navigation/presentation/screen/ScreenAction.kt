package com.welvivex.navigation.presentation.screen

/**
 * Sealed, so a when over ScreenAction can cover all four objects without an else branch.
 * Router.open defaults to ReplaceScreen.
 */
sealed class ScreenAction {
    /**
     * This action used for saving previous screen on backstack and for display new screen
     */
    object AddScreen : ScreenAction()

    /**
     * This action use for replace existed screen
     */
    object ReplaceScreen : ScreenAction()

    /**
     * This action is used for removing last screen from backstack
     */
    object RemoveLastScreen : ScreenAction()

    /**
     * This action is used for popping current screen from backstack and change another.
     * It's the same thing with the example: Main -> A -> B -> [clearTop] C, where Main, doesn't exist
     * but Main -> C and you can [goBack] to Main
     */
    object ClearTop : ScreenAction()
}
