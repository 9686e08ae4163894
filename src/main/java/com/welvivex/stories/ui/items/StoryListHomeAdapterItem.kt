/*
 * Home-screen row model holding a list of story item models, which StoryListHomeViewHolder shows
 * in a nested list.
 */
package com.welvivex.stories.ui.items

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.stories.ui.R

data class StoryListHomeAdapterItem(
    val stories: List<AdapterItemModel>
) : AdapterItemModel(R.layout.item_home_story_list) {

    override fun viewHolder(view: View): StoryListHomeViewHolder {
        return StoryListHomeViewHolder(view)
    }
}
