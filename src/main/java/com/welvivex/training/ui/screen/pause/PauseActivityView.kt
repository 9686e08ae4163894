/*
 * Empty MvpView contract for the pause activity, with no methods of its own.
 */
package com.welvivex.training.ui.screen.pause

import com.welvivex.base.presentation.base.MvpView

interface PauseActivityView : MvpView {
}
