/*
 * Hosts the stories screen as a fragment-holding activity, supplying its layout, container and DI
 * component, and registering a permission launcher whose grant makes the presenter start observing
 * screenshots.
 */
package com.welvivex.stories.ui.screen.story

import androidx.activity.result.contract.ActivityResultContracts

import com.welvivex.base.presentation.mvp.BaseActivity
import com.welvivex.navigation.presentation.screen.activity.ActivityScreen
import com.welvivex.stories.api.router.StoryInitialParams
import com.welvivex.stories.ui.R
import com.welvivex.stories.ui.StoriesComponent

class StoryActivity :
    BaseActivity<StoryActivityView, StoryActivityPresenter, StoriesComponent, StoryInitialParams>(
        StoriesComponent
    ) {

    /**
     * The companion itself is the ActivityScreen descriptor, so callers refer to this activity
     * through it rather than by class.
     */
    companion object : ActivityScreen() {
        override val clazz get() = StoryActivity::class.java

        const val STORIES_WITH_DEEPLINK_CODE = 35
    }

    // Screenshot observation starts only once the permission is granted
    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { accepted ->
            if (accepted)
                presenter.observeScreenshot()
        }

    override fun getLayoutResId(): Int = R.layout.activity_stories_holder

    override fun getFragmentContainerId(): Int = R.id.activityStoriesFragmentContainer

    /**
     * Hands this activity to the stories component so its dependencies are filled in.
     */
    override fun inject(component: StoriesComponent) {
        component.inject(this)
    }
}
