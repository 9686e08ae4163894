/*
 * Hosts the program-generation screen. It inflates its layout, injects itself through
 * ProgramGenerationComponent and exposes a FragmentScreen companion that reports this class. Video
 * playback, the animation and navigation are handled by ProgramGenerationPresenter.
 */
package com.welvivex.programgeneration.ui.video

import com.welvivex.base.presentation.mvp.BaseFragment
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.programgeneration.ui.ProgramGenerationComponent
import com.welvivex.programgeneration.ui.R

class ProgramGenerationFragment :
    BaseFragment<ProgramGenerationView, ProgramGenerationPresenter, ProgramGenerationComponent, InitialParams>(
        ProgramGenerationComponent
    ) {

    override fun getViewResId(): Int = R.layout.fragment_program_generation

    override fun inject(component: ProgramGenerationComponent) {
        component.inject(this)
    }

    companion object : FragmentScreen() {
        override val clazz: Class<ProgramGenerationFragment>
            get() = ProgramGenerationFragment::class.java
    }
}
