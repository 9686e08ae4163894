/*
 * Marks a story as read by its id and reports only completion or error.
 */
package com.welvivex.stories.api

import io.reactivex.rxjava3.core.Completable

interface StoriesReadUseCase {
    fun readStory(id: String): Completable
}
