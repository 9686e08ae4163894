/*
 * Hosts the equipment screen: it names its layout, is injected by ExcludeInventoryComponent
 * through BaseFragment, and has a FragmentScreen companion that names its class for navigation.
 * ExcludeInventoryView and ExcludeInventoryPresenter do the work.
 */
package com.welvivex.excludeinventory.ui.screen

import com.welvivex.base.presentation.mvp.BaseFragment
import com.welvivex.excludeinventory.ui.ExcludeInventoryComponent
import com.welvivex.excludeinventory.ui.R
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import javax.inject.Inject

/**
 * The equipment list: the user ticks the equipment they have and saves.
 */
class ExcludeInventoryFragment @Inject constructor() :
    BaseFragment<ExcludeInventoryView, ExcludeInventoryPresenter, ExcludeInventoryComponent, InitialParams>(ExcludeInventoryComponent) {

    override fun getViewResId(): Int = R.layout.fragment_exclude_inventory

    override fun inject(component: ExcludeInventoryComponent) = component.inject(this)

    companion object : FragmentScreen() {
        override val clazz: Class<*> = ExcludeInventoryFragment::class.java
    }
}
