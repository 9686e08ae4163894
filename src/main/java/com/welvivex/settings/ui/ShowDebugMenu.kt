/*
 * Provides the showDebugMenu extension on AboutPresenter, which receives the presenter's router.
 */
package com.welvivex.settings.ui

import com.welvivex.navigation.presentation.router.Router
import com.welvivex.settings.ui.about.AboutPresenter

fun AboutPresenter.showDebugMenu(router: Router) {
}
