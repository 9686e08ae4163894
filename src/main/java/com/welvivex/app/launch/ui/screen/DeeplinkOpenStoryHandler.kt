/*
 * Opens the story screen for a given story model through the presenter's router, passing the
 * story's analytics event name, id and slide count as its initial parameters.
 */
package com.welvivex.app.launch.ui.screen

import com.welvivex.navigation.presentation.router.Router
import com.welvivex.stories.api.model.StoryModel
import com.welvivex.stories.api.router.StoryInitialParams
import com.welvivex.stories.ui.screen.story.StoryActivity

private class DeeplinkOpenStoryHandler(
    private val presenter: LaunchActivityPresenter,
) : (storyModel: StoryModel) -> Unit {
    /**
     * The slide count is the size of the model's slides list, so a story with no slides passes 0.
     */
    override fun invoke(storyModel: StoryModel) {
        presenter.router.open(
            clazz = StoryActivity,
            params = StoryInitialParams(
                analyticsEventSource = storyModel.analyticsEventName,
                storyId = storyModel.id,
                slidesCount = storyModel.slides.size,
            ),
            requestCode = 35,
        )
    }
}
