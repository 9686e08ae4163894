/*
 * The course sharing screen. The generic MVP BaseFragment receives BlogComponent, and this class
 * only names the layout, the screen class and the injection call.
 */
package com.welvivex.blog.ui.screen.content.course

import com.welvivex.base.presentation.mvp.BaseFragment
import com.welvivex.blog.ui.BlogComponent
import com.welvivex.blog.ui.R
import com.welvivex.blog.ui.screen.content.course.model.CourseSharingInitialParams
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen

/** A finished course shared to stories: its sticker over the finish video, share and close. */
class CourseSharingFragment :
    BaseFragment<CourseSharingView, CourseSharingPresenter, BlogComponent, CourseSharingInitialParams>(BlogComponent) {

    companion object : FragmentScreen() {
        override val clazz: Class<CourseSharingFragment> get() = CourseSharingFragment::class.java
    }

    override fun getViewResId(): Int = R.layout.fragment_course_sharing

    /**
     * Routes injection to the BlogComponent overload for this fragment.
     */
    override fun inject(component: BlogComponent) = component.inject(this)
}
