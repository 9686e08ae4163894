/*
 * Converts domain tags into tag models one to one, keeping list order and copying name and
 * readable.
 */
package com.welvivex.alternatives.bl.mapper

import com.welvivex.alternatives.api.model.TagModel
import com.welvivex.alternatives.bl.model.Tag
import javax.inject.Inject

class TagMapper @Inject constructor() {
    fun getTagModels(tags: List<Tag>) = tags.map { getTagModel(it) }

    private fun getTagModel(tag: Tag) = TagModel(tag.name, tag.readable)
}
