/*
 * Tells Dagger which class to use for each blog interface. BlogInteractor serves the blog, course,
 * article and pin use cases, CourseTutorialInteractor serves both course tutorial use cases, and
 * each repository interface maps to its concrete class.
 */
package com.welvivex.blog.bl

import com.welvivex.blog.api.ArticleGetUseCase
import com.welvivex.blog.api.BlogGetUseCase
import com.welvivex.blog.api.CourseGetUseCase
import com.welvivex.blog.api.CoursePinUseCase
import com.welvivex.blog.api.CourseTutorialGetUseCase
import com.welvivex.blog.api.CourseTutorialShowUseCase

import dagger.Binds
import dagger.Module

@Module
internal interface BlogBinder {
    /**
     * BlogInteractor takes BlogRepository in its constructor, so the four use cases it backs
     * cannot be built without this binding.
     */
    @Binds
    fun provideBlogRepository(impl: BlogRepositoryImpl): BlogRepository

    @Binds
    fun provideBlogGetUseCase(impl: BlogInteractor): BlogGetUseCase

    @Binds
    fun provideCourseGetUseCase(impl: BlogInteractor): CourseGetUseCase

    @Binds
    fun provideArticleGetUseCase(impl: BlogInteractor): ArticleGetUseCase

    @Binds
    fun provideCourseTutorialGetUseCase(impl: CourseTutorialInteractor): CourseTutorialGetUseCase

    @Binds
    fun provideCourseTutorialShowUseCase(impl: CourseTutorialInteractor): CourseTutorialShowUseCase

    @Binds
    fun provideCourseTutorialRepositoryImpl(impl: CourseTutorialRepositoryImpl): CourseTutorialRepository

    /**
     * Backed by BlogInteractor like the other read use cases, so pinning and reading go through
     * the same repository.
     */
    @Binds
    fun provideCoursePinUseCase(impl: BlogInteractor): CoursePinUseCase
}
