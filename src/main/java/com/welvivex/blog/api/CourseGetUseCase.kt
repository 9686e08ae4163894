/*
 * Loads one course, with its articles, by id as a Single.
 */
package com.welvivex.blog.api

import com.welvivex.blog.api.model.CourseModel
import io.reactivex.rxjava3.core.Single

interface CourseGetUseCase {
    fun getCourseById(id: String): Single<CourseModel>
}
