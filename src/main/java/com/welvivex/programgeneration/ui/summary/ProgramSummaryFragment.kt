/*
 * Declares the program summary screen. The base fragment receives ProgramGenerationComponent's
 * companion as its component creator and inflates fragment_program_summary. The base fragment then
 * has the built component inject this fragment.
 */
package com.welvivex.programgeneration.ui.summary

import com.welvivex.base.presentation.mvp.BaseFragment
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.programgeneration.ui.ProgramGenerationComponent
import com.welvivex.programgeneration.ui.R

class ProgramSummaryFragment :
    BaseFragment<ProgramSummaryView, ProgramSummaryPresenter, ProgramGenerationComponent, InitialParams>(
        componentCreator = ProgramGenerationComponent
    ) {
    override fun getViewResId(): Int = R.layout.fragment_program_summary

    override fun inject(component: ProgramGenerationComponent) {
        component.inject(this)
    }

    /**
     * The companion acts as this fragment's navigation screen and resolves to the fragment's
     * class.
     */
    companion object : FragmentScreen() {
        override val clazz: Class<ProgramSummaryFragment>
            get() = ProgramSummaryFragment::class.java
    }
}
