/*
 * Fetches marathon articles and categories by id as Singles and changes a content item's read or
 * done state as Completables; undoneContent is the counterpart of doneContent.
 */
package com.welvivex.marathon.api

import com.welvivex.marathon.api.models.MarathonArticle
import com.welvivex.marathon.api.models.MarathonCategoryModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface MarathonContentUseCase {
    fun getArticle(articleId: String): Single<MarathonArticle>

    fun readContent(contentId: String): Completable
    fun doneContent(contentId: String): Completable
    fun undoneContent(contentId: String): Completable

    fun getCategory(categoryId: String): Single<MarathonCategoryModel>
}
