package com.welvivex.blog.api

import io.reactivex.rxjava3.core.Completable

/**
 * A pinned course is shown first in its blog topic.
 */
interface CoursePinUseCase {
    fun pinBlogItem(id: String): Completable

    fun deletePinFromBlogItem(id: String): Completable
}
