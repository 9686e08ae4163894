package com.welvivex.blog.api

import com.welvivex.blog.api.model.BlogBySlugModel
import com.welvivex.blog.api.model.BlogModel
import com.welvivex.blog.api.model.BlogTopResultsModel
import com.welvivex.blog.api.model.ContentModel
import io.reactivex.rxjava3.core.Single

interface BlogGetUseCase {

    /**
     * The whole blog feed, one BlogModel per topic.
     */
    fun getBlog(): Single<List<BlogModel>>

    fun getTopResults(): Single<BlogTopResultsModel>

    fun search(query: String?): Single<List<ContentModel>>

    /**
     * Looks up a course or story by the slug of a deep link.
     */
    fun getItemBySlug(slug: String): Single<BlogBySlugModel>
}
