/*
 * Turns a list of story models into one home-screen adapter item that wraps one child item per
 * story, in the same order. Each child's click callback captures its own story, so the caller's
 * single handler receives the story that was tapped.
 */
package com.welvivex.stories.ui.mapper

import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.stories.api.model.StoryModel
import com.welvivex.stories.ui.items.StoryHomeAdapterItem
import com.welvivex.stories.ui.items.StoryListHomeAdapterItem
import javax.inject.Inject

class StoriesUiMapper @Inject constructor() {

    fun getHomeStoryList(
        storyList: List<StoryModel>,
        onClickAction: (storyModel: StoryModel) -> Unit
    ): AdapterItemModel =
        StoryListHomeAdapterItem(
            storyList.map { getStoryAdapterItem(it, onClickAction) }
        )

    private fun getStoryAdapterItem(
        story: StoryModel,
        onClickAction: (StoryModel) -> Unit
    ): StoryHomeAdapterItem =
        StoryHomeAdapterItem(
            id = story.id,
            imageUrl = story.image,
            isRead = story.isRead
        ).also { it.onClickAction = { onClickAction(story) } }
}
