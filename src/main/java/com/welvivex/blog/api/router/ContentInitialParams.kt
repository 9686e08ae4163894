/*
 * Describes what a content screen is opened with, either a course or an article, each with an id,
 * and passes an analytics name up to the sealed base.
 */
package com.welvivex.blog.api.router

import com.welvivex.navigation.presentation.InitialParams

import kotlinx.parcelize.Parcelize

/**
 * Sealed, so any exhaustive branching on it covers exactly two cases, Course and Article.
 */
public sealed class ContentInitialParams(
    public open val id: String,
    public open val analyticsName: String
) : InitialParams {

    /**
     * Parcelable, so an instance can be passed as a navigation argument.
     */
    @Parcelize
    public class Course(
        override val id: String,
        override val analyticsName: String
    ) : ContentInitialParams(id, analyticsName)

    // Articles carry no analytics name of their own
    @Parcelize
    public class Article(
        override val id: String,
        val courseId: String? = null,
        val courseTitle: String? = null
    ) : ContentInitialParams(id, "")
}
