/*
 * Hosting activity for the exclusion flow: it gives a layout with a fragment container and injects
 * itself from ExcludeInventoryComponent, whose companion is passed to BaseActivity as the creator.
 */
package com.welvivex.excludeinventory.ui.container

import com.welvivex.base.presentation.mvp.BaseActivity
import com.welvivex.excludeinventory.ui.ExcludeInventoryComponent
import com.welvivex.excludeinventory.ui.R
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.navigation.presentation.screen.activity.ActivityScreen

class ExcludeInventoryContainerActivity : BaseActivity<ExcludeInventoryContainerView, ExcludeInventoryContainerPresenter, ExcludeInventoryComponent, InitialParams>(ExcludeInventoryComponent) {

    override fun getLayoutResId(): Int = R.layout.activity_fragment_holder

    override fun getFragmentContainerId(): Int = R.id.activity_fragment_container

    /**
     * Resolves to the component's inject overload for this activity type.
     */
    override fun inject(component: ExcludeInventoryComponent) {
        component.inject(this)
    }

    /**
     * The companion is an ActivityScreen naming this class, so other code can open the screen by
     * referring to the class name.
     */
    companion object : ActivityScreen() {
        override val clazz: Class<*> = ExcludeInventoryContainerActivity::class.java
    }
}
