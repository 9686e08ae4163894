/*
 * Container presenter whose only behavior is routing to ExcludeInventoryFragment, passed as its
 * companion screen object, when the view first attaches.
 */
package com.welvivex.excludeinventory.ui.container

import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.excludeinventory.ui.screen.ExcludeInventoryFragment
import com.welvivex.navigation.presentation.InitialParams
import javax.inject.Inject

class ExcludeInventoryContainerPresenter
@Inject constructor(): BasePresenter<ExcludeInventoryContainerView, InitialParams>() {

    override fun onFirstViewAttached() {
        super.onFirstViewAttached()

        router.open(ExcludeInventoryFragment)
    }
}
