/*
 * Hosts one video slide of a story in the stories component. The story presenter opens it through
 * the companion screen with SlideVideoInitialParams, and the injected view and presenter show the
 * slide.
 */
package com.welvivex.stories.ui.screen.video

import com.welvivex.base.presentation.mvp.BaseFragment
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreenParams
import com.welvivex.stories.api.router.SlideVideoInitialParams
import com.welvivex.stories.ui.R
import com.welvivex.stories.ui.StoriesComponent

/** A video slide of a story: its preview until the video plays (blurred and still when locked). */
class SlideVideoFragment : BaseFragment<SlideVideoView, SlideVideoPresenter, StoriesComponent, SlideVideoInitialParams>(
    StoriesComponent
) {

    companion object : FragmentScreen() {
        override val clazz: Class<SlideVideoFragment> get() = SlideVideoFragment::class.java

        override fun fillParams(builder: FragmentScreenParams.Builder) {
            // The animation is set to null, so the screen is added without an animation when one
            // slide replaces another.
            builder.setAnimation(null)
        }
    }

    override fun getViewResId() = R.layout.fragment_slide_video

    override fun inject(component: StoriesComponent) = component.inject(this)
}
