/*
 * A parcelable set of a course's id, title, subtitle, image, source and paid flag, passed as
 * navigation InitialParams.
 */
package com.welvivex.blog.ui.screen.content.course.model

import com.welvivex.navigation.presentation.InitialParams

import kotlinx.parcelize.Parcelize

@Parcelize
data class CourseSharingInitialParams(
    val id: String,
    val title: String,
    val subtitle: String,
    val image: String,
    val source: String,
    val isPaid: Boolean
) : InitialParams
