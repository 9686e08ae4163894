/*
 * Declares the use cases the blog feature needs from outside. The LazySingletonWithProvider
 * companion is where BlogComponent fetches them, through BlogDependencies.get().
 */
package com.welvivex.blog.api

import com.welvivex.base.api.LazySingletonWithProvider

interface BlogDependencies {

    fun provideBlogGetUseCase(): BlogGetUseCase

    fun provideCourseGetUseCase(): CourseGetUseCase

    fun provideArticleGetUseCase(): ArticleGetUseCase

    fun provideCoursePinUseCase(): CoursePinUseCase

    fun provideCourseTutorialGetUseCase(): CourseTutorialGetUseCase

    fun provideCourseTutorialShowUseCase(): CourseTutorialShowUseCase

    /**
     * This LazySingletonWithProvider companion is the access point for these dependencies.
     */
    companion object : LazySingletonWithProvider<BlogDependencies>()
}
