/*
 * Bottom sheet dialog screen that ties BagView and BagPresenter to AlternativesComponent,
 * inflating the bag layout and letting the component inject this fragment. Its companion object is
 * also the DialogScreen descriptor: it returns BagFragment as the screen class and holds string
 * keys for categories, dishes and a bag update request.
 */
package com.welvivex.alternatives.ui.screen.bag

import com.welvivex.alternatives.ui.AlternativesComponent
import com.welvivex.alternatives.ui.R
import com.welvivex.base.presentation.mvp.BaseBottomSheetDialogFragment
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.navigation.presentation.screen.dialog.DialogScreen

class BagFragment : BaseBottomSheetDialogFragment<BagView, BagPresenter, AlternativesComponent, InitialParams>(
    AlternativesComponent.Companion
) {

    override fun getViewResId(): Int? {
        return R.layout.fragment_bag
    }

    override fun inject(component: AlternativesComponent) {
        component.inject(this)
    }

    companion object : DialogScreen() {
        const val CATEGORIES_ID = "categoriesId"
        const val DISHES_ID = "dishesId"
        const val UPDATE_BAG_KEY = "BagFragment.REQUEST_KEY"

        override val clazz: Class<*>
            get() = BagFragment::class.java
    }
}
