/*
 * Hosts one story slide photo, tying the slide-photo view, presenter and initial params to the
 * shared stories component through the base fragment. The companion object is the navigation
 * screen used to open this fragment, and it returns the fragment class.
 */
package com.welvivex.stories.ui.screen.photo

import com.welvivex.base.presentation.mvp.BaseFragment
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreenParams
import com.welvivex.stories.api.router.SlidePhotoInitialParams
import com.welvivex.stories.ui.R
import com.welvivex.stories.ui.StoriesComponent

class SlidePhotoFragment : BaseFragment<SlidePhotoView, SlidePhotoPresenter, StoriesComponent, SlidePhotoInitialParams>(
    StoriesComponent
) {

    companion object : FragmentScreen() {
        override val clazz: Class<SlidePhotoFragment> get() = SlidePhotoFragment::class.java

        override fun fillParams(builder: FragmentScreenParams.Builder) {
            // The screen parameters are built with a null animation.
            builder.setAnimation(null)
        }
    }

    override fun getViewResId() = R.layout.fragment_slide_photo

    /**
     * Injection uses the StoriesComponent handed in, the same component type given to the base
     * constructor.
     */
    override fun inject(component: StoriesComponent) = component.inject(this)
}
