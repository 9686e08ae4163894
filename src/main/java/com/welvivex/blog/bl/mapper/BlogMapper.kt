/*
 * Converts blog network responses into the model types callers use, and holds no state. Lists keep
 * their order and size, so an empty input gives an empty output. getBlogModel and getSearchModel
 * build ContentModel the same way. A change to ContentModel fields or to the content types must be
 * made in both.
 */
package com.welvivex.blog.bl.mapper

import com.welvivex.blog.api.model.BlogBySlugModel
import com.welvivex.blog.api.model.BlogContentTypeModel
import com.welvivex.blog.api.model.BlogModel
import com.welvivex.blog.api.model.BlogTopResultsModel
import com.welvivex.blog.api.model.ContentModel
import com.welvivex.blog.bl.model.BlogBySlugResponse
import com.welvivex.blog.bl.model.BlogContentResponse
import com.welvivex.blog.bl.model.BlogContentTypeResponse
import com.welvivex.blog.bl.model.BlogResponse
import com.welvivex.blog.bl.model.BlogTopResultsResponse
import javax.inject.Inject

class BlogMapper @Inject constructor() {

    fun getBlogModel(response: List<BlogResponse>): List<BlogModel> {
        // Maps each blog section and then each content item inside it, so sections and their items
        // keep their nesting.
        return response.map { blog ->
            BlogModel(
                title = blog.title,
                contentList = blog.contentList.map { content ->
                    ContentModel(
                        id = content.id,
                        type = when (content.type) {
                            // This when is an expression with no else branch. It compiles only
                            // while STORY and COURSE cover every response type, so a new type
                            // needs a branch here and in getSearchModel.
                            BlogContentTypeResponse.STORY -> BlogContentTypeModel.STORY
                            BlogContentTypeResponse.COURSE -> BlogContentTypeModel.COURSE
                        },
                        analyticsName = content.analyticsName,
                        imageUrl = content.imageUrl,
                        isPaid = content.isPaid,
                        isPinned = content.isPinned
                    )
                }
            )
        }
    }

    fun getSearchModel(response: List<BlogContentResponse>): List<ContentModel> {
        return response.map { content ->
            ContentModel(
                id = content.id,
                type = when (content.type) {
                    BlogContentTypeResponse.STORY -> BlogContentTypeModel.STORY
                    BlogContentTypeResponse.COURSE -> BlogContentTypeModel.COURSE
                },
                analyticsName = content.analyticsName,
                imageUrl = content.imageUrl,
                isPaid = content.isPaid,
                isPinned = content.isPinned
            )
        }
    }

    fun getTopResults(response: BlogTopResultsResponse): BlogTopResultsModel {
        // The arguments are positional: lastSearched comes first, then popularRequests.
        return BlogTopResultsModel(
            response.lastSearched,
            response.popularRequests
        )
    }

    /**
     * type is passed through unchanged, without the STORY/COURSE conversion that content items
     * get.
     */
    fun getBlogBySlug(model: BlogBySlugResponse): BlogBySlugModel {
        return BlogBySlugModel(
            id = model.id,
            type = model.type,
            analyticsName = model.analyticsName,
            image = model.image,
            isPaid = model.isPaid
        )
    }
}
