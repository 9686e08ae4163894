/*
 * Shows FilterView and FilterPresenter as a bottom sheet from the given layout. Its dependencies
 * come from the AlternativesComponent.
 */
package com.welvivex.alternatives.ui.screen.catalog.filter

import com.welvivex.alternatives.ui.AlternativesComponent
import com.welvivex.alternatives.ui.R
import com.welvivex.base.presentation.mvp.BaseBottomSheetDialogFragment
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.navigation.presentation.screen.dialog.DialogScreen

/**
 * The catalog's filter sheet, opened from the catalog's action bar.
 */
class FilterFragment : BaseBottomSheetDialogFragment<FilterView, FilterPresenter, AlternativesComponent, InitialParams>(
    AlternativesComponent.Companion
) {

    override fun getViewResId(): Int = R.layout.fragment_catalog_filter

    override fun inject(component: AlternativesComponent) {
        component.inject(this)
    }

    /**
     * The companion is the DialogScreen that the router is given to open this sheet; clazz names
     * the fragment class it creates.
     */
    companion object : DialogScreen() {
        override val clazz: Class<*>
            get() = FilterFragment::class.java
    }
}
